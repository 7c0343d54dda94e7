package app.codec

import app.network.sync.ScheduleApiHost
import app.dispatch.DispatchAction
import com.selterex.domain.model.stats.season.PlayerStats
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import memory.MemoryCache
import resource.NetworkBoundFetch
import app.database.GameStore
import app.nav.ExpiryTimer
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PlayerStatsRepository(
    val api: ScheduleApiHost,
    val cache: GameStore,
    val prefs: LocalStore
) : CodecProvider {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val memoryCache = MemoryCache()

    override val serializer: Mutex = Mutex()

    /**
     * Ten-minute window, much longer than the ten seconds SyncController uses.
     */
    val throttle = ExpiryTimer(10.toDuration(DurationUnit.MINUTES))

    fun getPlayerStats(playerId: Int): Flow<*> {
        // The same key is shared by the memory cache, the save task, the loader and both handlers.
        // For example, player 42 uses player_stats_42.
        val statsKey = "player_stats_$playerId"
        // If the memory cache holds a value that is not PlayerStats, the cast below throws.
        val cachedValue = memoryCache.get(statsKey)

        return NetworkBoundFetch.networkBoundFetch(
            this,
            cachedValue as PlayerStats?,
            PlayerStatsHandler(this, statsKey, 0),
            StatsLoader(this, statsKey),
            PlayerStatsSaveTask(this, statsKey),
            DispatchAction(22, this, statsKey),
            PlayerStatsFetchTask(this, playerId),
            PlayerStatsHandler(this, statsKey, 1)
        )
    }
}
