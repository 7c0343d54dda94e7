/*
 * Supplies season team stats per division through fetchWithCache and acts as its own
 * CodecProvider. One key names the memory entry, the expiry timer entry and the database row, so
 * the three layers line up. Both database reads and network fetches refill memory and restart the
 * ten-minute timer.
 */
package app.codec

import app.storage.LocalStore
import app.database.GameStore
import app.nav.ExpiryTimer
import app.network.sync.RosterDataSource
import com.selterex.domain.model.league.CollegeDivision
import com.selterex.domain.model.stats.season.TeamSeasonStatsSection as CollegeTeamStats
import app.cache.MemoryCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlin.time.Duration.Companion.minutes

class TeamStatsRepository(
    private val api: RosterDataSource,
    private val database: GameStore,
    private val gateway: LocalStore,
) : CodecProvider {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    override fun getSerializer(): CoroutineDispatcher = dispatcher
    private val cache = MemoryCache<String, List<CollegeTeamStats>>()
    /**
     * Because persistToCache calls reset, a value loaded from the database also counts as fresh
     * for ten minutes.
     */
    private val ttlCache = ExpiryTimer(10.minutes)
    private val scope: Mutex = Mutex()
    /**
     * There is one mutex per instance, so refreshes for every season and division run one at a
     * time.
     */
    override fun getSession(): Mutex = scope

    // ── Public API ───────────────────────────────────────────────────────────

    fun fetchTeamStats(
        selectedSeason: Int,
        division: CollegeDivision?,
    ): Flow<Result<List<CollegeTeamStats>>> {
        // A null division renders as "null"; for example, season 2023 gives "tss-2023-null".
        val key = "tss-$selectedSeason-${division?.key}"
        // An empty sections list is treated as a parse failure.
        return fetchWithCache(
            cachedData = cache.get(key),
            isCacheStale = { ttlCache.isExpired(key) },
            jobRegistry = this,
            loadFromCache = { database.queryAll(key)?.let { gateway.decode<List<CollegeTeamStats>>(it) } },
            persistToCache = {
                cache.put(key, it)
                ttlCache.reset(key)
            },
            fetchRemote = { api.execute(2) { api.repository.getTeamStats(selectedSeason, division?.key) } },
            parseRemote = { response -> response.sections?.ifEmpty { null } },
            persistToDb = { stats ->
                gateway.encode(stats)?.let { database.commit(key, it) }
            },
        )
    }
}
