/*
 * Loads standings for the app's first league and turns each standings tab into a scrollable table
 * state, which it publishes through uiState. A load starts in init, on connectivity callbacks, on
 * every divisionFlow emission, and on each resume after the first. Each load cancels the previous
 * collection, and onPause cancels it too. A failure is logged, leaves the tabs already shown in
 * place and asks the notifier to report being offline.
 */
package app.screen

import analytics.AnalyticsTracker
import app.chart.table.ScrollableTableState
import app.chart.table.TableMeasurer
import app.codec.GameRepository
import app.codec.LegendRepository
import app.codec.StandingsRepositoryImpl
import app.codec.TeamRepository
import app.legends.loadLegendLink
import app.lifecycle.PauseResumeObserver as ScreenLifecycle
import app.logging.Log2 as Logger
import app.nav.AppInfo
import app.settings.AppInfoImpl
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.FavoriteScreenState
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import app.settings.ThemeProvider
import app.standings.addSection
import app.nav.TypedEvent
import app.teamheader.TopBarState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selterex.domain.response.StandingsTab
import com.selterex.domain.response.headers
import com.sports.schedules.scores.basketball.women.wnba.R
import java.util.ArrayList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Despite its name, scope is a dispatcher: it only chooses where upstream flow work runs via
 * flowOn, while viewModelScope owns every launched job.
 */
internal class StandingsViewModel(
    connectivityObserver: ConnectivityMonitor,
    gameRepository: GameRepository,
    private val tracker: AnalyticsTracker,
    appInfo: AppInfo,
    private val standingsRepository: StandingsRepositoryImpl,
    private val teamRepository: TeamRepository,
    private val appConfig: SettingsStore,
    private val messaging: ConnectivityNotifier,
    private val teamResources: TeamLogoResolver,
    private val teamFavoritesProvider: FavoriteScreenState,
    private val resources: ScheduleTextFormatter,
    private val themeProvider: ThemeProvider,
    private val legendsRepository: LegendRepository,
    private val scope: CoroutineDispatcher
) : ViewModel(), ScreenLifecycle {

    private var collectJob: Job? = null
    /**
     * The cast and first() throw during construction if appInfo is another implementation or the
     * app has no leagues.
     */
    private val leagueId = (appInfo as AppInfoImpl).app.leagues.first().id
    /**
     * Starts with no tabs, the loading flag on and no empty message; the first updateTabs call
     * turns loading off.
     */
    internal val uiState = MutableStateFlow(StandingsState(persistentListOf(), TopBarState(true, resources.context.getString(R.string.standings), null), null))
    val uiStateFlow = uiState.asStateFlow()
    /**
     * Lets the first onResume skip a reload, because init has already started one.
     */
    private var isFirstResume = true

    init {
        connectivityObserver.observeNetwork(viewModelScope) { loadStandings() }
        loadStandings()

        gameRepository.divisionFlow
            .onEach { loadStandings() }
            .flowOn(scope)
            .launchIn(viewModelScope)
    }

    fun loadStandings() {
        // Cancelling first keeps only one collection alive, so an older request cannot overwrite
        // the results of a newer one.
        collectJob?.cancel()
        // getOrThrow turns a failed Result into an exception for catch; because catch follows
        // onEach, errors thrown while building tables also reach handleStandingsFailure.
        collectJob = standingsRepository.getStandings(leagueId).map { it.getOrThrow() }
            .onEach { tabs -> updateTabs(tabs) }
            .catch { e -> handleStandingsFailure(e) }
            .flowOn(scope)
            .launchIn(viewModelScope)
    }

    private suspend fun handleStandingsFailure(e: Throwable) {
        Logger.log(4, "onStandingsFailed", e, Logger.tag(this))
        // An empty list turns off loading without discarding tabs that are already shown.
        updateTabs(emptyList())
        messaging.notifyIfOffline()
    }

    private suspend fun updateTabs(tabs: List<StandingsTab>) {
        val newTabs = ArrayList<Tab>()
        for (tab in tabs) {
            // A tab without a label keeps its place with an empty title.
            val label = tab.label ?: ""
            newTabs.add(Tab(label, buildTable(tab)))
        }
        // Example: with two tabs shown and an empty result, both stay and the message is null;
        // with none shown, the message becomes empty_standings.
        val current = uiState.value
        // An empty result keeps the tabs that are already shown
        uiState.value = current.copy(
            newTabs.ifEmpty { current.tabs }.toImmutableList(),
            uiStateFlow.value.topBarState.copy(isLoading = false),
            // With no tabs at all, the empty-standings message shows instead.
            R.string.empty_standings.takeIf { newTabs.isEmpty() && current.tabs.isEmpty() }
        )
    }

    private suspend fun buildTable(tab: StandingsTab): ScrollableTableState {
        val measurer = TableMeasurer(
            resources = resources,
            indentRows = true,
            legend = legendsRepository.loadLegendLink(
                leagueId,
                tab.legendKey
            )
        )

        // The index passed is the section's position in tab.sections, counting sections that are
        // skipped.
        tab.sections?.forEachIndexed { index, section ->
            val columns = section.headers(tab)
            // Sections whose headers cannot be derived for this tab add nothing to the table.
            if (columns != null) {
                addSection(section, index, measurer, columns, null, teamRepository, appConfig, teamResources, teamFavoritesProvider, themeProvider)
            }
        }
        return measurer.build()
    }

    override fun onPause() {
        // Updates stop until onResume starts a new load.
        collectJob?.cancel()
    }

    override fun onResume() {
        if (!isFirstResume) loadStandings()
        isFirstResume = false
        // The screen view is tracked on every resume, including the first.
        viewModelScope.launch { tracker.trackScreen(TypedEvent("standings")) }
    }
}
