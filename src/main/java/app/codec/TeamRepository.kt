package app.codec

import app.database.ActiveTeamIdLoader
import app.database.TeamLoader
import app.database.TeamWeekLoader
import app.nav.AppInfo
import app.settings.AppInfoImpl
import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.app.hasCollege
import com.selterex.domain.model.app.hasNFL
import com.selterex.domain.model.league.Week
import com.selterex.domain.model.schedule.ScheduleWeek
import com.selterex.domain.model.team.Team
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.storage.TeamDatabase

class TeamRepository(
    private val appState: AppInfo,
    val api: TeamDatabase,
    private val leagueApi: WeekKeyRepository
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * All teams by id.
     * Use activeTeams to get the list of non-temporary teams.
     */
    private val _teamsById = MutableStateFlow<Map<Int, Team>>(emptyMap())
    val teamsByIdView = _teamsById.asStateFlow()

    /** The bye week of each team, by team id. */
    private val _weeksByTeamId = MutableStateFlow<Map<Int, Week>>(emptyMap())

    /**
     * The ids of the selected teams, loaded when the app has college leagues.
     */
    private val _selectedTeamIds = MutableStateFlow<Set<Int>>(emptySet())

    /**
     * All teams that are not temporary.
     */
    fun activeTeams(): List<Team> =
        _teamsById.value.values.toList().filterNot { it.isTemporary() }

    /** Active teams whose ids are selected. */
    fun teamsInSelectedIds(): List<Team> {
        // activeTeams builds a new filtered list on every read, so it is read once here.
        val activeTeams = activeTeams()
        return activeTeams.filter { it.id in _selectedTeamIds.value }
    }

    /**
     * Loads the selected team ids when the app has college leagues.
     */
    suspend fun refreshCollegeTeams() {
        // Throws ClassCastException if appState is not an AppInfoImpl.
        val app = (appState as AppInfoImpl).app
        // Without college leagues the previously selected ids stay as they were.
        if (!app.hasCollege) return
        _selectedTeamIds.value = withContext(api.dispatcher) {
            ActiveTeamIdLoader(api).load()
        }
    }

    /**
     * Refreshes the map of NFL teams to their week key.
     * So we know which [Team]s are on the bye week for a given [Week].
     */
    suspend fun refreshNflWeekMap() {
        val app = (appState as AppInfoImpl).app
        if (!app.hasNFL) return
        val nflLeagueId = AppLeague.NFL.id
        val weekKeys = leagueApi.getWeekKeys(nflLeagueId)
        // Maps each week id to the ids of the teams scheduled that week.
        val teamIdsByWeekId = withContext(api.dispatcher) { TeamWeekLoader(api).load() }
        // Map all NFL teams on a bye week through their weekId
        val weeks = mutableMapOf<Int, Week>()
        // This uses every active team, so loadTeamsById must run first; with no teams loaded, the
        // map published below is empty.
        val nflTeams = activeTeams()
        teamIdsByWeekId.forEach { (weekId, teamIds) ->
            // Teams not scheduled for this week
            val byeTeams = nflTeams.filterNot { teamIds.contains(it.id) }
            if (byeTeams.isNotEmpty()) {
                // Week ids missing from weekKeys are skipped. A team absent from several weeks
                // keeps the last one iterated.
                val week = weekKeys.firstOrNull { it.weekId == weekId }
                week?.let { w ->
                    byeTeams.forEach { byeTeam -> weeks[byeTeam.id] = w }
                }
            }
        }
        // Publish the result
        _weeksByTeamId.value = weeks
    }

    /** Loads all teams on the database's dispatcher and publishes them by id. */
    suspend fun loadTeamsById() {
        val teams = withContext(api.dispatcher) { TeamLoader(api).load() }
        val teamMap = teams.associateBy { it.id }
        _teamsById.value = teamMap
    }

    fun findTeamById(teamId: Int?): Team? {
        // A null id and an unknown id both give null.
        return if (teamId != null) _teamsById.value[teamId] else null
    }

    /** The active teams whose bye week is [week]. */
    fun teamsForWeek(week: ScheduleWeek): List<Team> {
        // Teams with no recorded bye week never match.
        return activeTeams().filter { _weeksByTeamId.value[it.id]?.weekId == week.weekId }
    }
}
