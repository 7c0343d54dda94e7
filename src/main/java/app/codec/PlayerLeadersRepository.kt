/*
 * Serves one league's player stat leaders as a flow of results, keyed by league and college
 * division. leadersFlow builds a string key, then hands fetchWithCache several pieces: the memory
 * cache, a stale check on a ten-minute timer, a database read decoded on the IO dispatcher, a
 * network fetch and a database write. A successful network result resets that key's timer.
 */
package app.codec

import app.cache.MemoryCache
import app.database.GameStore
import app.nav.ExpiryTimer
import app.network.sync.FetchDivisionSuspend2
import app.network.sync.ScheduleApiHost
import app.storage.LocalStore
import com.selterex.domain.model.league.CollegeDivision
import com.selterex.domain.model.stats.leader.PlayerBririRo
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Serves the player stat leaders of a league (and college division) from memory, then the
 * database, then the network.
 */
class PlayerLeadersRepository(
    val statsSource: ScheduleApiHost,
    val teamCache: GameStore,
    val fetchPolicy: LocalStore,
) : CodecProvider {
    /**
     * Decoding of stored JSON runs on this dispatcher, and getSerializer hands it out too.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val leadersCache = MemoryCache<String, PlayerBririRo>()
    val refreshTracker = ExpiryTimer(10.minutes)
    /**
     * Handed out by getSession, with this repository passed to fetchWithCache as jobRegistry.
     */
    private val lock = Mutex()

    override fun getSerializer(): CoroutineDispatcher = dispatcher
    override fun getSession(): Mutex = lock

    fun leadersFlow(leagueId: Int, division: CollegeDivision?): Flow<Result<PlayerBririRo>> {
        // League 5 with no division gives "player-leaders-5-null". The same key names the memory
        // entry, the stored row and the timer.
        val key = "player-leaders-$leagueId-${division?.key}"
        return fetchWithCache(
            cachedData = leadersCache.get(key),
            isCacheStale = { refreshTracker.isExpired(key) },
            jobRegistry = this,
            loadFromCache = {
                teamCache.queryAll(key)?.let { json ->
                    withContext(dispatcher) { PlayerBririRoDecoder(fetchPolicy, json)() as PlayerBririRo? }
                }
            },
            persistToCache = { leadersCache.put(key, it) },
            fetchRemote = { withContext(statsSource.dispatcher) { FetchDivisionSuspend2(statsSource, leagueId, division)() } },
            parseRemote = { leaders ->
                refreshTracker.reset(key)
                leaders
            },
            persistToDb = { PlayerLeadersLoader(this, key).load(it) },
        )
    }
}
