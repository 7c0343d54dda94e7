/*
 * Serves one game's details as a flow by handing fetchWithCache an in-memory map, a 30-second
 * expiry timer, a persisted copy and a remote load by game id, all tied to one per-game key. The
 * class passes itself as the job registry, so that helper gets this instance's IO dispatcher and
 * its single Mutex through the CodecProvider overrides.
 */
package app.codec

import app.cache.MemoryCache
import app.nav.ExpiryTimer
import app.database.GameStore
import app.network.sync.ScoresApiClient
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import com.selterex.domain.response.GameDetailsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.seconds

class AppDependencies(
    val apiClient: GameStore,
    val localStore: LocalStore,
    val managerImpl: ScoresApiClient
): CodecProvider {
    /**
     * Created once per instance, so every getSerializer call returns the same dispatcher.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    override fun getSerializer(): CoroutineDispatcher = dispatcher
    /**
     * One Mutex per instance, so every getSession caller shares the same lock.
     */
    private val lock: Mutex = Mutex()
    override fun getSession(): Mutex = lock

    val requestQueue = MemoryCache<String, GameDetailsResponse>()
    val timedCache = ExpiryTimer(30.seconds)

    /** The game's details (previous meetings), stored and refreshed after 30 seconds; null when a fetch fails. */
    fun gameDetails(gameId: Int): Flow<GameDetailsResponse?> {
        // The same key is used for the memory map, the timer and persistence so they stay aligned;
        // gameId 42 gives "game-details-42".
        val key = "game-details-$gameId"
        return fetchWithCache(
            cachedData = requestQueue.get(key),
            isCacheStale = { timedCache.isExpired(key) },
            jobRegistry = this,
            loadFromCache = { loadGameDetails(key) },
            persistToCache = { requestQueue.put(key, it) },
            fetchRemote = { loadRow(gameId) },
            parseRemote = { details ->
                timedCache.reset(key)
                details
            },
            persistToDb = { persistGameDetails(key, it) },
        ).map { it.getOrNull() }
    }
}
