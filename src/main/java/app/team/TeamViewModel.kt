/*
 * Drives a team screen: it reads the team id and starting tab from the navigation route, picks a
 * roster section from the running app, and seeds one MutableStateFlow of TeamState with a
 * filled-in top bar. refreshState later rebuilds that top bar from the repositories and is the
 * only path that fills the record info text. It runs at startup, on every change of the combined
 * alarm, favorite, team and record flows, and from onScreenEntered. Scroll and toggle events flip
 * only the collapsed flag, and tab selections go through a cancellable job. section must be set
 * before tabs is first read, which init does.
 */
package app.team

import analytics.AnalyticsTracker
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.codec.AlarmNotifier
import app.codec.ConferenceRepository
import app.codec.DivisionRepository
import app.codec.TeamRepository
import app.common.isFavorite
import app.common.resolveLogo
import app.common.secondaryColorOf
import app.common.teamKey
import app.common.ordinalSuffix
import repository.ConferenceSource
import app.defaults.TeamDefaults
import app.ui2.getTeamDisplayNames
import app.nav.AppInfo
import app.nav.EntityType
import app.nav.TeamScreen
import androidx.navigation.toRoute
import app.settings.AppInfoImpl
import app.settings.FavoriteScreenState
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import app.settings.ThemeProvider
import app.teamheader.AlarmState
import app.teamheader.FavoriteStatus
import app.teamheader.TeamState as TopBarState
import base.BaseViewModel
import kotlinx.collections.immutable.toImmutableList
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.TeamTab
import com.selterex.domain.model.alarm.getAlarmKey
import com.selterex.domain.model.alarm.AlarmMessage
import com.selterex.domain.model.app.App
import com.selterex.domain.model.app.isCollege
import com.selterex.domain.model.app.isMLB
import com.selterex.domain.model.app.isNFL
import com.selterex.domain.model.team.Team
import com.selterex.domain.model.team.lastRecordGames
import com.selterex.domain.model.team.TeamRecord
import com.selterex.domain.model.team.isBaseball
import com.selterex.domain.model.team.isCollege
import com.selterex.domain.model.team.isHockey
import com.selterex.domain.model.team.isWNBA
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TeamViewModel(
    savedStateHandle: SavedStateHandle,
    private val themeProvider: ThemeProvider,
    private val alarmRepository: AlarmNotifier,
    private val resources: ScheduleTextFormatter,
    private val appConfig: SettingsStore,
    appInfo: AppInfo,
    private val teamFavoritesProvider: FavoriteScreenState,
    private val teamRepository: TeamRepository,
    private val divisionRepository: DivisionRepository,
    private val conferenceRepository: ConferenceSource,
    private val teamResources: TeamLogoResolver,
    internal val tracker: AnalyticsTracker,
    dispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Taken from the Route.Screen.Team arguments; every repository lookup below is keyed by it.
     */
    internal val teamId: Int
    private val initialTab: TeamTab
    /**
     * Read by both the tabs list and buildTabItems; buildTabItems reads it again on every call to
     * choose the last tab's label.
     */
    private var section: RosterScreenType
    /**
     * Lazy because section is assigned later in init. The list is fixed on first access, so later
     * changes to section do not alter the tabs. TorbeLia is appended last, only for depth-chart
     * sports.
     */
    private val tabs by lazy {
        buildList {
            add(TeamTab.RosterLegacy)
            add(TeamTab.Schedule)
            add(TeamTab.Standings)
            add(TeamTab.Stats)
            add(TeamTab.PlayerStats)
            add(TeamTab.News)

            // Under Roster the list holds six tabs; under TorbeLia it holds seven, with
            // TeamTab.Roster at index 6.
            when (section) {
                RosterScreenType.Roster -> {} // Roster is already added first
                RosterScreenType.TorbeLia -> add(TeamTab.Roster)
            }
        }
    }
    /**
     * The single source of screen state; setTopBarCollapsed and refreshState write here, and
     * readers use stateFlow, which shows the same value.
     */
    val state: MutableStateFlow<TeamState>
    val stateFlow: StateFlow<TeamState>
    var selectedTab: TeamTab? = null
    /**
     * Holds the pending tab-selection job, so the next onTabSelected can cancel it.
     */
    var scope: Job? = null

    init {

        // Requires the saved state to carry Route.Screen.Team arguments.
        val screen = savedStateHandle.toRoute<Route.Screen.Team>()
        teamId = screen.id
        initialTab = screen.tab
        // appInfo must be an AppInfoImpl, otherwise this cast throws ClassCastException.
        val app = (appInfo as AppInfoImpl).app
            // NFL, CFB and CBB get TorbeLia, and MLB and every other app get Roster; this must run
            // before tabs is first read during the state construction below.
            section = when (app) {
                App.MLB -> RosterScreenType.Roster
                App.NFL -> RosterScreenType.TorbeLia
                App.CFB -> RosterScreenType.TorbeLia
                App.CBB -> RosterScreenType.TorbeLia
                else -> RosterScreenType.Roster
            }
        // indexOf returns -1 when initialTab is not in tabs, for example TeamTab.Roster under the
        // Roster section, and coerceAtLeast(0) then opens the pager on the first tab. The page
        // count lambda always reports tabs.size.
        val pagerState by lazy {
            PagerState(tabs.indexOf(initialTab).coerceAtLeast(0)) { tabs.size }
        }

        // Built synchronously, so info stays null until refreshState builds the record text. When
        // no team is found, name, logo, alarm and favorite are null, and both colors fall back to
        // TeamDefaults.
        state = MutableStateFlow(
            value = TeamState(
                topBarState = TopBarState(
                    teamColor = getTeamKey(),
                    teamSecondaryColor = getTeam()?.secondaryColorOf()
                        ?: TeamDefaults.defaultSecondaryColor(appConfig.theme, teamRepository),
                    teamLogoResource = getTeam()?.resolveLogo(
                        teamResources = teamResources,
                        resolveAlternateLogo = true
                    ),
                    teamName = getTeam()?.let { team ->
                        team.getTeamDisplayNames(
                            appConfig,
                            false,
                            true,
                            10
                        )
                    },
                    teamRank = getTeamRecord()?.rank?.toString(),
                    teamSeed = getTeamRecord()?.seed?.toString(),
                    title = getTeamSubtitle(),
                    collapsed = false,
                    info = null,
                    tabs = buildTabItems(),
                    pagerState = pagerState,
                    ticketState = null,
                    apparelState = null,
                    alarmState = getTeam()?.getAlarmKey()?.let { alarmKey ->
                        AlarmState(
                            alarm = alarmKey,
                            isSet = alarmRepository.getAlarm(alarmKey) != null
                        )
                    },
                    favoriteState = getTeam()?.let {
                        FavoriteStatus(
                            favorite = teamFavoritesProvider.isFavorite(getTeam()),
                            favoriteId = it.id,
                            entityType = EntityType.Team
                        )
                    },
                    onFavoriteTap = {},
                    onToggleCollapse = ::onToggleTopBarCollapse
                ),
                tabs = buildTabItems(),
                initialTab = initialTab,
                teamColor = getTeamKey()
            )
        )
        // Read-only view handed to the UI; it cannot be written through.
        stateFlow = state.asStateFlow()

        // MLB and NFL get an extra refresh on the injected dispatcher, besides the unconditional
        // one below; the two may overlap, and each ends in an atomic state.update.
        if (app.isMLB || app.isNFL) {
            viewModelScope.launch(dispatcher) {
                refreshState()
            }
        }
        // Rebuild the top bar whenever alarms, favorites, teams or records change
        combine(
            alarmRepository.channelFlow.onStart<AlarmMessage?> { emit(null) },
            teamFavoritesProvider.favoriteTeams,
            teamRepository.teamsByIdView,
            teamResources.teamRecordsFlow
        ) { alarms, favorites, teams, records -> listOf(alarms, favorites, teams, records) }
            .map { sources -> sources to getTeam() }
            .distinctUntilChanged()
            .onEach { refreshState() }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)

        // The combine chain above first emits only after every source has emitted once; onStart
        // gives the alarm channel a first null value for that, and this launch refreshes
        // immediately regardless.
        viewModelScope.launch {
            refreshState()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    /** Stores and reports the tab of [page] once it stays selected for half a second. */
    fun onTabSelected(page: Int) {
        // A page outside the current tab list is ignored.
        val tab = stateFlow.value.tabs.getOrNull(page)?.teamTab ?: return
        // Cancelling the earlier job means a selection that is quickly replaced never completes.
        scope?.cancel()
        scope = viewModelScope.launch { TeamTabSelector(tab) }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Screen tracking is skipped when the team lookup returns null.
        val team = getTeam()
        if (team != null) {
            viewModelScope.launch {
                tracker.trackScreen(TeamScreen(team))
            }
        }
    }

    /**
     * Called at init and on each refresh; the list length is fixed by tabs, but labels are looked
     * up again each time.
     */
    private fun buildTabItems() = tabs.map { tab ->
        val label = resources.getString(
            when (tab) {
                TeamTab.RosterLegacy -> R.string.team_tab_roster
                TeamTab.Schedule -> R.string.team_tab_schedule
                TeamTab.Standings -> R.string.team_tab_standings
                TeamTab.Stats -> R.string.team_tab_stats
                TeamTab.PlayerStats -> R.string.team_tab_player_stats
                TeamTab.News -> R.string.team_tab_news
                TeamTab.Roster -> {
                    // The TorbeLia tab's label follows section, so under Roster it reads as the
                    // roster label.
                    when (section) {
                        RosterScreenType.Roster -> R.string.team_tab_roster
                        RosterScreenType.TorbeLia -> R.string.team_tab_depth_chart
                    }
                }
            }
        )
        Tab(label = label, teamTab = tab)
    }.toImmutableList()

    /**
     * Nothing is cached here; each call asks teamRepository again, and most methods call it
     * several times.
     */
    fun getTeam(): Team? {
        val team = teamRepository.findTeamById(teamId)
        return team
    }

    /**
     * Falls back to a theme default key when the team is not found.
     */
    fun getTeamKey() = getTeam()?.teamKey() ?: TeamDefaults.defaultTeamKey(appConfig.theme, teamRepository)

    /**
     * The safe cast gives null when the record map has no entry for teamId or the entry is not a
     * TeamRecord.
     */
    fun getTeamRecord() = teamResources.teamRecordsRepository.getRecords()[teamId] as? TeamRecord

    // Team display name, prefixed with the team's rank for college teams
    fun getTeamSubtitle(): String {
        val team = getTeam()
        val teamName = team?.let { team ->
            team.getTeamDisplayNames(
                appConfig,
                false,
                false,
                6
            )
        }
        // An empty string when no team is found.
        val teamMeasuredName = teamName?.text(false) ?: ""

        // A college team ranked 5 with display text "Name" gives "5 Name"; an unranked one gives
        // just "Name".
        val finalText = if (getTeam().isCollege()) {
            val rank = getTeamRecord()?.rank
            if (rank != null) "$rank $teamMeasuredName" else teamMeasuredName
        } else {
            teamMeasuredName
        }
        return finalText
    }

    /**
     * Only collapsed changes; every other field is copied from the current top bar.
     */
    fun setTopBarCollapsed(collapsed: Boolean) {
        val currentState = state.value
        state.value = currentState.copy(
            topBarState = stateFlow.value.topBarState.copy(collapsed = collapsed)
        )
    }

    /** Collapses the header while the page scrolls up and opens it again when it scrolls down. */
    fun onScroll(offset: Offset) {
        // A zero vertical offset leaves the header as it is.
        if (offset.y < 0f) setTopBarCollapsed(true) else if (offset.y > 0f) setTopBarCollapsed(false)
    }

    /** Refreshes the header each time the screen is entered. */
    fun onScreenEntered() {
        viewModelScope.launch { refreshState() }
    }

    fun onToggleTopBarCollapse() {
        setTopBarCollapsed(!stateFlow.value.topBarState.collapsed)
    }

    /**
     * Joins up to three lines with "\n": the record, a recent-games line, and a standing line.
     * With record "10-5", 15 games played, lastRecordGames 10 and lastRecord "7-3", the second
     * line is "7-3 Last 10".
     */
    private suspend fun buildRecordText(): String {
        // No team yields an empty string.
        val team = getTeam() ?: return ""
        val recordBuilder = mutableListOf<String>()
        // A null or blank record adds nothing, so the result is empty.
        if (!getTeamRecord()?.record.isNullOrBlank()) {
            recordBuilder.add(getTeamRecord()?.record.toString())
            // Records of "0-0" or "0-0-0" keep only the record line.
            if (getTeamRecord()?.record != "0-0" && getTeamRecord()?.record != "0-0-0") {
                val lastRecordGames = team.lastRecordGames
                val gamesPlayed = getTeamRecord()?.gamesPlayed ?: 0
                // A missing gamesPlayed counts as 0, so the recent-games line is then never added.
                if (gamesPlayed > lastRecordGames) {
                    getTeamRecord()?.lastRecord?.let { recordBuilder.add("$it Last $lastRecordGames") }
                }
                // College and WNBA teams are ranked within their conference; all others within
                // their division.
                if (team.isCollege() || team.isWNBA()) {
                    // A missing rank or conference id returns the lines gathered so far.
                    val rank = getTeamRecord()?.rankConference ?: return recordBuilder.joinToString("\n")
                    val conferenceId = team.conferenceId ?: return recordBuilder.joinToString("\n")
                    // conferenceRepository must be a ConferenceRepository here, or the cast
                    // throws.
                    val conference = (conferenceRepository as ConferenceRepository).findConference(conferenceId)
                    if (conference != null) {
                        // College independents, and conferences the repository cannot find, get no
                        // standing line.
                        if (conference.appLeague.isCollege && conference.name.lowercase()
                                .startsWith("independent")
                        ) {
                            return recordBuilder.joinToString("\n")
                        } else {
                            recordBuilder.add("${ordinalSuffix(rank)} ${conference.shortName}")
                        }
                    }
                } else {
                    // A missing division rank or division id likewise returns the lines gathered
                    // so far.
                    val rank = getTeamRecord()?.rankDivision ?: return recordBuilder.joinToString("\n")
                    val divisionId = team.divisionId ?: return recordBuilder.joinToString("\n")
                    val division = divisionRepository.findDivision(divisionId)
                    if (division != null) {
                        // Baseball and hockey show the division's short name; other sports show
                        // the full name.
                        recordBuilder.add("${ordinalSuffix(rank)} ${
                            if (team.isBaseball() ||
                                team.isHockey()
                            ) division.shortName else division.name
                        }")
                    }
                }
            }
        }
        return recordBuilder.joinToString("\n")
    }

    /**
     * Rebuilds the top bar from current repository data. It keeps the fields it does not set, such
     * as collapsed, pagerState and the click handlers, from the state current at the time of the write.
     */
    internal suspend fun refreshState() {
        val team = getTeam()
        val finalTeamName = team?.let { team ->
            team.getTeamDisplayNames(
                appConfig,
                false,
                true,
                10
            )
        }
        val finalTeamRank = getTeamRecord()?.rank?.toString()
        val finalTeamLogoRes = team?.resolveLogo(
            teamResources = teamResources,
            resolveAlternateLogo = true
        )
        val finalTitle = getTeamSubtitle()
        val finalInfo = buildRecordText()
        // The record text is built first, so the write starts from the latest state.
        state.update { current -> current.copy(
            teamColor = getTeamKey(),
            topBarState = current.topBarState.copy(
                teamName = finalTeamName,
                teamRank = finalTeamRank,
                teamSeed = getTeamRecord()?.seed?.toString(),
                title = finalTitle,
                tabs = buildTabItems(),
                info = finalInfo,
                teamColor = getTeamKey(),
                teamSecondaryColor = getTeam()?.secondaryColorOf()
                    ?: TeamDefaults.defaultSecondaryColor(appConfig.theme, teamRepository),
                teamLogoResource = finalTeamLogoRes,
                alarmState = getTeam()?.getAlarmKey()?.let { alarmKey ->
                    AlarmState(
                        alarm = alarmKey,
                        isSet = alarmRepository.getAlarm(alarmKey) != null
                    )
                },
                favoriteState = getTeam()?.let {
                    // The favorite flag and id come from two separate team lookups.
                    FavoriteStatus(
                        favorite = teamFavoritesProvider.isFavorite(getTeam()),
                        entityType = EntityType.Team,
                        favoriteId = it.id
                    )
                },
            )
        ) }
    }
}
