/*
 * Serves the team injuries of one league week as a flow of Result from fetchWithCache, combining a
 * per-key in-memory cache, a five-minute expiry timer, a stored JSON list and an API fetch.
 * Loading, fetching and saving go through CachedListContinuation, ScheduleWeekContinuation and
 * SaveListContinuation, and each is given this repository for its api, store or cache. The
 * repository is also the job registry, giving the IO dispatcher and its mutex.
 */
package app.codec

import app.storage.LocalStore
import app.cache.MemoryCache
import app.database.GameStore
import app.nav.ExpiryTimer
import app.network.sync.ScheduleApiHost
import app.codec.LeagueRepository as ScheduleSource
import com.selterex.domain.model.schedule.ScheduleWeek
import com.selterex.domain.response.InjuriesResponse
import com.selterex.domain.response.TeamInjury
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlin.time.Duration.Companion.minutes

/**
 * Cache-backed repository for schedule weeks.
 */
class ScheduleRepository(
    val api: ScheduleApiHost,
    val store: GameStore,
    val cache: LocalStore,
    val scheduleSource: ScheduleSource
) : CodecProvider {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    override fun getSerializer(): CoroutineDispatcher = dispatcher
    /**
     * The values are typed Any, so reads cast them back to List<TeamInjury>.
     */
    val memory = MemoryCache<String, Any>()
    val expiry = ExpiryTimer(5.minutes)
    private val session: Mutex = Mutex()
    override fun getSession(): Mutex = session

    /** The teams' injuries of one league's week, kept per league, week and season. */
    fun injuries(leagueId: Int, week: ScheduleWeek): Flow<Result<List<TeamInjury>>> {
        // The season is read once, when injuries is called. An unknown league gives an empty
        // season, so league 3 with week id 12 gives the key team-inj-3-12-.
        val season = scheduleSource.findLeague(leagueId)?.season ?: ""
        val key = "team-inj-$leagueId-${week.weekId}-$season"
        @Suppress("UNCHECKED_CAST")
        return fetchWithCache(
            cachedData = memory.get(key) as List<TeamInjury>?,
            isCacheStale = { expiry.isExpired(key) },
            jobRegistry = this,
            loadFromCache = { CachedListContinuation(this, key).invoke() },
            persistToCache = { memory.put(key, it) },
            fetchRemote = { ScheduleWeekContinuation(this, leagueId, week).invoke() as InjuriesResponse? },
            parseRemote = { response ->
                expiry.reset(key)
                response.teamInjuries
            },
            persistToDb = { SaveListContinuation(this, key).invoke(it) },
        )
    }

}
