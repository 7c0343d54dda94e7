/*
 * Holds each league's schedule weeks and the set of daily game dates in state flows, which refresh
 * rebuilds every time the game repository's flow emits. When the app has a weekly schedule,
 * refresh rebuilds weeks for week-type leagues. When it has a daily schedule, refresh then reads
 * distinct start dates. Each changed, non-empty result is published and followed by an emit on
 * updates. weeks and dates only read the current values.
 */
package app.codec

import app.database.ApiClient
import app.nav.AppInfo
import app.database.distinctStartTimesQuery
import app.database.leagueWeeksQuery
import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.app.LeagueScheduleType
import com.selterex.domain.model.app.hasDailySchedule
import com.selterex.domain.model.app.hasWeeklySchedule
import java.time.LocalDate
import com.selterex.domain.model.schedule.ScheduleWeek
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class ScheduleRepository2(
    val appInfo: AppInfo,
    val weekKeySource: WeekKeyRepository,
    gameRepository: GameRepository,
    val dataSource: ApiClient,
    scope: CoroutineScope,
) {

    val dispatcher = Dispatchers.IO

    /**
     * Keyed by league id; only leagues with the Week schedule type get an entry.
     */
    val weeksByLeague = MutableStateFlow<Map<Int, Set<ScheduleWeek>>>(emptyMap())
    val weekSet = MutableStateFlow<Set<LocalDate>>(emptySet())

    // Emits whenever weeksByLeague or weekSet changes
    val updates = MutableSharedFlow<Unit>()

    /**
     * Collection starts on the given scope at construction, and because onEach suspends, refreshes
     * triggered by this flow run one after another.
     */
    init {
        gameRepository.gamesFlow.onEach(StartSyncContinuation(this)).launchIn(scope)
    }

    fun weeks(appLeague: AppLeague): Set<ScheduleWeek> {
        return weeksByLeague.value[appLeague.id] ?: emptySet()
    }

    fun dates(): Set<LocalDate> {
        return weekSet.value
    }

    suspend fun refresh() {
        withContext(dispatcher) {
            val currentWeeksByLeague = mutableMapOf<Int, Set<ScheduleWeek>>()

            if (appInfo.app.hasWeeklySchedule) {
                appInfo.app.leagues
                    .filter { it.scheduleType == LeagueScheduleType.Week }
                    .forEach { league ->
                        currentWeeksByLeague[league.id] = loadScheduleWeeks(league.id)
                    }

                // An empty map never replaces the current one, so the last weeks survive an empty
                // load; with two week leagues the map has two entries even if one league's set is
                // empty.
                if (weeksByLeague.value != currentWeeksByLeague && currentWeeksByLeague.isNotEmpty()) {
                    weeksByLeague.value = currentWeeksByLeague
                    updates.emit(Unit)
                }
            }

            // Returns only from the withContext block, so weekly changes made above are kept and
            // already emitted.
            if (!appInfo.app.hasDailySchedule) {
                return@withContext
            }

            // The date query runs on the data source's own dispatcher, not the repository's IO
            // dispatcher.
            val newWeekSet = withContext(dataSource.dispatcher) {
                dataSource.distinctStartTimesQuery()
            }

            if (weekSet.value != newWeekSet && newWeekSet.isNotEmpty()) {
                weekSet.value = newWeekSet
                updates.emit(Unit)
            }
        }
    }

    private suspend fun loadScheduleWeeks(leagueId: Int): Set<ScheduleWeek> {
        val weekKeys = weekKeySource.getWeekKeys(leagueId)

        val scheduleEntries = withContext(dataSource.dispatcher) {
            dataSource.leagueWeeksQuery(leagueId)
        }

        // Entries whose id matches no week key are dropped; a match supplies number, game type and
        // name, the entry pair the last two fields, and toSet removes duplicates.
        return scheduleEntries.mapNotNull { (id, entry) ->
            weekKeys.firstOrNull { it.weekId == id }
                ?.let { match ->
                    ScheduleWeek(match.number, match.gameType, match.name, entry.first, entry.second)
                }
        }.toSet()
    }
}
