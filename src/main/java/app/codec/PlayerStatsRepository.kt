/*
 * Serves a player's season stats as a flow, built by fetchWithCache from an in-memory cache, a
 * stored JSON entry and an API fetch. A ten-minute throttle check is keyed per player. A fetched
 * result resets that throttle and is saved as JSON. The IO dispatcher and a mutex are exposed
 * through CodecProvider.
 */
package app.codec

import app.network.sync.ScheduleApiHost
import com.selterex.domain.model.stats.season.PlayerStats
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import app.cache.MemoryCache
import kotlinx.coroutines.flow.map
import app.database.GameStore
import app.nav.ExpiryTimer
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PlayerStatsRepository(
    val api: ScheduleApiHost,
    val cache: GameStore,
    val prefs: LocalStore
) : CodecProvider {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    override fun getSerializer(): CoroutineDispatcher = dispatcher

    val memoryCache = MemoryCache<String, PlayerStats>()

    private val lock: Mutex = Mutex()
    override fun getSession(): Mutex = lock

    val throttle = ExpiryTimer(10.toDuration(DurationUnit.MINUTES))

    fun getPlayerStats(playerId: Int): Flow<PlayerStats> {
        // One key serves each player in the memory cache, the store and the throttle; for example,
        // player 7 gives player_stats_7.
        val statsKey = "player_stats_$playerId"
        val cachedValue = memoryCache.get(statsKey)

        // A failed fetch is thrown to the collector.
        return fetchWithCache(
            cachedValue,
            { throttle.isExpired(statsKey) },
            this,
            { cache.queryAll(statsKey)?.let { prefs.decode<PlayerStats>(it) } },
            { stats: PlayerStats -> memoryCache.put(statsKey, stats) },
            { PlayerStatsFetchTask(this, playerId)() as PlayerStats? },
            { stats: PlayerStats -> throttle.reset(statsKey); stats },
            { stats: PlayerStats -> PlayerStatsSaveTask(this, statsKey)(stats) },
        ).map { it.getOrThrow() }
    }
}
