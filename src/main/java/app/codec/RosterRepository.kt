package app.codec

import app.storage.LocalStore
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
    val api: FetchScheduleSuspend,
    val store: GameStore,
    val cache: LocalStore
) : CodecProvider {

    override val serializer: CoroutineDispatcher = Dispatchers.IO
    val memory = MemoryCache<String, RosterResponse>()
    /**
     * Roster entries count as expired one hour after their last reset.
     */
    val expiry = ExpiryTimer(1.hours)
    override val session: Mutex = Mutex()

    /**
     * Get roster for a specific team and season.
     *
     * @param teamSeason The team season ID.
     * @return Flow of the roster, cached under the key "roster-<teamSeason>".
     */
    fun rosterFlow(teamSeason: Int): Flow<RosterResponse?> {

        // One cache entry per teamSeason, shared by memory, store and expiry.
        val key = "roster-$teamSeason"

        // The arguments are positional: memory value, expiry check, store read, store write,
        // expiry reset, network fetch and memory write.
        return cachedFlow(
            memory.get(key),
            { expiry.isExpired(key) },
            {
                store.queryAll(key)?.let { json ->
                    withContext(Dispatchers.IO) {
                        cache.decode<RosterResponse>(json)
                    }
                }
            },
            { roster: RosterResponse ->
                val encoded = withContext(Dispatchers.IO) {
                    cache.encode(roster)
                }
                // A failed encode writes nothing, and any earlier stored roster stays.
                encoded?.let {
                    store.commit(key, it)
                }
            },
            { expiry.reset(key) },
            RosterFetchContinuation(this, teamSeason)::invoke,
            { roster: RosterResponse -> memory.put(key, roster) }
        )
    }
}
