/*
 * Serves a league's draft, preferring a fresh server fetch and falling back to a memory cache,
 * then to stored data. Fetches run one at a time under a mutex; each success records its time,
 * fills the memory cache and stores the encoded draft under the key "draft-<leagueId>", the same
 * key the fallback reads.
 */
package app.codec

import app.cache.MemoryCache
import app.database.GameStore
import app.network.sync.ScoresApiHost
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import android.os.SystemClock
import com.selterex.domain.response.DraftResponse
import com.selterex.data.exception.SelteRexApiException
import java.util.concurrent.ConcurrentHashMap

class SyncContext(
    val leagueApi: ScoresApiHost,
    val repo: GameStore,
    val cache: LocalStore,
) : CodecProvider {
    val dispatcher: CoroutineDispatcher =
        Dispatchers.IO
    val lock = MemoryCache<String, DraftResponse>()
    val job: Mutex = Mutex()

    override fun getSerializer(): CoroutineDispatcher = dispatcher
    override fun getSession(): Mutex = job
    private val fetchedAt = ConcurrentHashMap<String, Long>()

    /**
     * The league's draft from the server; when that fails, the last one kept in memory or stored.
     */
    suspend fun draft(leagueId: Int): Result<DraftResponse> {
        val key = "draft-$leagueId"
        fetch(leagueId)?.let { return Result.success(it) }
        // Memory is checked first; the stored row is read and decoded only on a memory miss.
        val kept = lock.get(key) ?: repo.queryAll(key)?.let { cache.decode<DraftResponse>(it) }
        return kept?.let { Result.success(it) } ?: Result.failure(SelteRexApiException("Draft unavailable"))
    }

    /** Fetches the league's draft again unless it was fetched less than [windowMillis] ago. */
    suspend fun refreshDraft(leagueId: Int, windowMillis: Int) {
        val last = fetchedAt["draft-$leagueId"]
        // Example: with a window of 60000 ms, a fetch 59000 ms ago means no fetch; a failed fetch
        // records no time, so the next call tries again.
        if (last == null || SystemClock.elapsedRealtime() - last >= windowMillis) fetch(leagueId)
    }

    private suspend fun fetch(leagueId: Int): DraftResponse? = job.withLock {
        val key = "draft-$leagueId"
        val draft = runCatching { IdFetcher(this, leagueId)() as DraftResponse? }.getOrNull() ?: return null
        fetchedAt[key] = SystemClock.elapsedRealtime()
        lock.put(key, draft)
        DraftSaver(this, key)(draft)
        draft
    }
}
