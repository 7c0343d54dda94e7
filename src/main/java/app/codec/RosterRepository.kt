/*
 * Serves one team season's roster as a flow from fetchWithCache, combining an in-memory cache, a
 * one-hour expiry timer, a JSON copy in the store and an API fetch. The repository is also the job
 * registry, giving the IO dispatcher and one shared mutex through its CodecProvider overrides. The
 * parse step resets the key's expiry before returning the roster, and the save step encodes the
 * roster on the IO dispatcher and commits it.
 */
package app.codec

import app.storage.LocalStore
import app.cache.MemoryCache
import app.database.GameStore
import app.nav.ExpiryTimer
import app.network.sync.ScoresApiHost
import kotlinx.coroutines.flow.map
import com.selterex.domain.response.RosterResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.hours

/**
 * Repository for managing roster data with caching.
 */
class RosterRepository(
    val api: ScoresApiHost,
    val store: GameStore,
    val cache: LocalStore
) : CodecProvider {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    override fun getSerializer(): CoroutineDispatcher = dispatcher
    val memory = MemoryCache<String, RosterResponse>()
    val expiry = ExpiryTimer(1.hours)
    private val session: Mutex = Mutex()
    override fun getSession(): Mutex = session

    /**
     * Get roster for a specific team and season.
     *
     * @param teamSeason The team season ID.
     * @return Flow of the roster, cached under the key "roster-<teamSeason>".
     */
    fun rosterFlow(teamSeason: Int): Flow<RosterResponse?> {

        // Example: teamSeason 42 gives roster-42, the key used for memory, expiry and store alike.
        val key = "roster-$teamSeason"

        // A failed fetch gives null.
        return fetchWithCache(
            memory.get(key),
            { expiry.isExpired(key) },
            this,
            {
                // If nothing is stored, this gives null without decoding.
                store.queryAll(key)?.let { json ->
                    withContext(Dispatchers.IO) {
                        cache.decode<RosterResponse>(json)
                    }
                }
            },
            { roster: RosterResponse -> memory.put(key, roster) },
            { RosterFetchContinuation(this, teamSeason).invoke() as RosterResponse? },
            { roster: RosterResponse -> expiry.reset(key); roster },
            { roster: RosterResponse ->
                val encoded = withContext(Dispatchers.IO) {
                    cache.encode(roster)
                }
                // A null encoding skips the commit, so the previously stored copy is not replaced.
                encoded?.let {
                    store.commit(key, it)
                }
            },
        ).map { it.getOrNull() }
    }
}
