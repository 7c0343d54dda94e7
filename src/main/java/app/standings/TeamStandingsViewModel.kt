package app.standings

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.chart.table.TableMeasurer
import app.codec.LegendRepository
import app.codec.StandingsRepositoryImpl
import app.codec.TeamRepository
import app.legends.loadLegendLink
import app.lifecycle.PauseResumeObserver
import app.logging.log
import app.logging.logTag
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.FavoriteScreenState
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import app.settings.ThemeProvider
import com.selterex.app.navigation.Route
import com.selterex.domain.response.StandingsTab
import com.selterex.domain.response.headers
import com.selterex.domain.response.useForTeam
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Owns the data flow and state for the team standings screen.
 *
 * Selection cascade in [buildTable]:
 *  1. the first tab with a section for this team, else the first tab with a section flagged
 *     `useForTeam`, else the first tab in the response;
 *  2. within it, the section for this team, else the first flagged section, else the first
 *     section of that tab;
 *  3. the header row comes from the selected section's `headers`.
 */
class TeamStandingsViewModel(
    savedStateHandle: SavedStateHandle,
    connectivityObserver: ConnectivityMonitor,
    private val standingsRepository: StandingsRepositoryImpl,
    private val teamRepository: TeamRepository,
    private val appConfig: SettingsStore,
    private val teamResources: TeamLogoResolver,
    private val teamFavoritesProvider: FavoriteScreenState,
    private val resources: ScheduleTextFormatter,
    private val messaging: ConnectivityNotifier,
    private val themeProvider: ThemeProvider,
    private val legendsRepository: LegendRepository,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel(), PauseResumeObserver {

    /**
     * The team id comes from the Team navigation route arguments.
     */
    private val teamId = savedStateHandle.toRoute<Route.Screen.Team>().id

    private var job: Job? = null
    /**
     * Starts with an empty table and no empty-state message until the first result arrives.
     */
    internal val uiState: MutableStateFlow<TeamStandingsState> =
        MutableStateFlow(TeamStandingsState(TableMeasurer(resources).build(), null))
    val uiStateFlow: StateFlow<TeamStandingsState> = uiState.asStateFlow()

    init {
        // Each time the observer invokes the collector, standings collection restarts.
        connectivityObserver.observeNetwork(
            scope = viewModelScope,
            onAvailable = { observeStandings() }
        )
    }

    /**
     * Collection stops while paused; onResume restarts it with a fresh subscription.
     */
    override fun onPause() {
        job?.cancel()
    }

    override fun onResume() {
        observeStandings()
    }

    fun observeStandings() {
        // observeStandings runs from both the network callback and onResume, so the previous
        // collector is cancelled first to keep at most one active.
        job?.cancel()
        // If the team id is unknown, no collection starts and the initial empty state remains.
        teamRepository.findTeamById(teamId)?.let { team ->
            job = standingsRepository.getStandings(team.leagueId)
                .distinctUntilChanged()
                .onEach { result ->
                    result.fold(
                        onSuccess = { tabs -> buildTable(tabs) },
                        onFailure = { throwable ->
                            log(Log.ERROR, null, throwable, logTag(this@TeamStandingsViewModel))
                            if (uiStateFlow.value.scrollableTableState.sections.isEmpty()) {
                                // The empty-state message appears only when nothing has been
                                // displayed yet; a later failure keeps the existing table and just
                                // notifies.
                                uiState.value = uiState.value.copy(emptyState = R.string.empty_standings)
                            }
                            messaging.notifyIfOffline()
                        }
                    )
                }
                .catch { throwable ->
                    log(Log.ERROR, null, throwable, logTag(this@TeamStandingsViewModel))
                }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)
        }
    }

    /**
     * Every early return below leaves uiState untouched, so the screen keeps whatever it showed
     * before.
     */
    private suspend fun buildTable(tabs: List<StandingsTab>) {
        val team = teamRepository.findTeamById(teamId) ?: return

        // Evaluate useForTeam for every section of every tab up front.
        tabs.forEach { tab ->
            tab.sections?.forEach { it.useForTeam(team) }
        }

        // Pick the tab: first one with a section for this team, else first one with a flagged
        // section, else first tab in the response.
        val selectedTab = tabs.firstOrNull { tab ->
            tab.sections?.any { it.useForTeam(team) } == true
        } ?: tabs.firstOrNull { tab ->
            tab.sections?.any { it.useForTeam } == true
        } ?: tabs.firstOrNull() ?: return

        // Pick the section inside the tab: the section for this team,
        // else first flagged section, else first section in the tab.
        val section = selectedTab.sections?.firstOrNull { it.useForTeam(team) }
            ?: selectedTab.sections?.firstOrNull { it.useForTeam }
            ?: selectedTab.sections?.firstOrNull()
            ?: return

        // Without headers for the selected section there is nothing to build.
        val headers = section.headers(selectedTab) ?: return

        // The legend link depends on the selected tab, so it is loaded only after tab selection.
        val legendLink = legendsRepository.loadLegendLink(team.leagueId, selectedTab.legendKey)

        val builder = TableMeasurer(
            resources = resources,
            indentRows = true,
            legend = legendLink
        )

        // Only one section is rendered, so it always occupies index 0.
        addSection(
            section = section,
            index = 0,
            measurer = builder,
            headers = headers,
            teamId = team.id,
            teamRepository = teamRepository,
            appConfig = appConfig,
            teamResources = teamResources,
            teamFavoritesProvider = teamFavoritesProvider,
            themeProvider = themeProvider
        )

        // Keep the previous table when the new one has no sections.
        val table = builder.build()
        // An empty rebuild keeps the table already shown, so an empty response never blanks the
        // screen; emptyState is still cleared.
        val scrollableTableState = table.takeIf { it.sections.isNotEmpty() } ?: uiState.value.scrollableTableState

        uiState.value = uiState.value.copy(
            scrollableTableState = scrollableTableState,
            emptyState = null
        )
    }

}
