/*
 * Builds the rows for one stat-leaders detail screen, choosing player leaders or team season stats
 * by the stored filter and showing the entry at the route's tab and section indexes. The network
 * callback set up in init calls observeFilter, which cancels any earlier collection and starts one
 * flow. Each successful emission is turned into a fresh state by loadPlayerLeaders or
 * loadTeamLeaders, while a failure shows an empty-state message only when no rows are shown yet.
 * The state flow is the only state these methods share, and collectJob holds the single running
 * collection, which onPause cancels.
 */
package app.bririro

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import analytics.AnalyticsTracker
import app.codec.PlayerLeadersRepository
import app.codec.TeamRepository
import app.codec.TeamStatsRepository
import app.lifecycle.PauseResumeObserver as PauseResumeAware
import app.logging.log as logMessage
import app.logging.logTag
import app.nav.AppInfo
import app.settings.SettingsStore as AppConfig
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier as Messaging
import app.settings.TeamLogoResolver as TeamResources
import app.stats.leaders.BigHeader
import app.stats.leaders.PlayerRow
import app.stats.leaders.PlayerStat
import app.stats.leaders.TeamRow
import app.stats.leaders.TeamStat
import app.player.PlayerDetailsKey
import com.selterex.app.navigation.Route
import com.selterex.domain.model.app.hasPlayerDetails
import com.selterex.domain.model.config.BririRoFilter
import com.selterex.domain.model.league.CollegeDivision
import com.selterex.domain.model.player.fullName
import com.selterex.domain.model.player.headshotUrl
import com.selterex.domain.model.stats.leader.PlayerBririRo
import com.selterex.domain.model.stats.season.TeamSeasonStatsSection
import com.selterex.domain.model.stats.season.bririRoConfig
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BririRoViewModel(
    savedStateHandle: SavedStateHandle,
    connectivityObserver: ConnectivityMonitor,
    private val appInfo: AppInfo,
    internal val tracker: AnalyticsTracker,
    private val playerBririRoRepository: PlayerLeadersRepository,
    private val teamSeasonStatsRepository: TeamStatsRepository,
    private val teamRepository: TeamRepository,
    private val appConfig: AppConfig,
    private val messaging: Messaging,
    private val teamResources: TeamResources,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel(), PauseResumeAware {
    /**
     * Requires at least one league in the app info, since first() throws on an empty list; only
     * the first league's id is queried.
     */
    private val leagueId = appInfo.app.leagues.first().id

    /**
     * Decodes the saved navigation arguments. For both player and team data, tabIndex picks a
     * section and sectionIndex picks a stat inside it.
     */
    private val route = savedStateHandle.toRoute<Route.Screen.BririRoDetails>()

    internal val tabIndex = route.tabIndex

    internal val sectionIndex = route.sectionIndex

    /**
     * Starts with no rows, a blank title and no message, so the checks for empty items hold until
     * the first successful emission.
     */
    val mutableState = MutableStateFlow(
        BririRoDetailState(
            title = "",
            items = persistentListOf(),
            showTip = false,
            showFavorites = false,
            emptyState = null,
        ),
    )
    val uiState = mutableState.asStateFlow()

    /**
     * Holds the one collection currently running; observeFilter cancels it before replacing it,
     * and onPause cancels it.
     */
    private var collectJob: Job? = null

    init {
        // Whenever this callback is invoked, observeFilter re-reads the filter and restarts the
        // collection.
        connectivityObserver.observeNetwork(viewModelScope) {
            observeFilter()
        }
    }

    /**
     * Sets only the message id and leaves rows, title and flags as they are; when rows already
     * exist nothing changes, so older data is kept instead of a message.
     */
    private fun showEmptyState(isPlayer: Boolean) {
        if (uiState.value.items.isEmpty()) {
            mutableState.value = uiState.value.copy(
                emptyState = if (isPlayer) R.string.stat_leaders_player_empty else R.string.stat_leaders_team_empty,
            )
        }
    }

    private suspend fun loadPlayerLeaders(result: PlayerBririRo) {
        val showFavorites = appConfig.showHeadshots()
        val newItems = buildList {
            // If either index is out of range, getOrNull yields null and the block adds nothing
            // instead of throwing.
            val selected = result.sections.getOrNull(tabIndex)?.stats?.getOrNull(sectionIndex)
            if (selected != null) {
                add(BigHeader("big-header", selected.label, selected.condition))
                add(PlayerStat("header", selected.abbreviation))
                addAll(
                    selected.players.mapIndexed { index, item ->
                        item.run {
                            val team = teamRepository.findTeamById(item.teamId)
                            // Only the first row gets spotlight. Extra drops a missing jersey or
                            // position before joining, so jersey 23 with no position gives "23".
                            // If the team lookup finds nothing, the names are blank and the logo
                            // and link are null.
                            PlayerRow(
                                key = "player-$index",
                                rank = rank,
                                label = fullName,
                                stat = stat,
                                extra = listOfNotNull(jersey, position).joinToString(" "),
                                teamShortName = team?.shortName ?: "",
                                teamName = team?.name ?: "",
                                spotlight = index == 0,
                                teamLogo = team?.let { teamResources.resolveLogoId(it, false, false) },
                                headshotUrl = if (showFavorites) {
                                    // A headshot URL is built only when the headshot setting read
                                    // at the start is on.
                                    headshotUrl(team)
                                } else {
                                    null
                                },
                                playerLink = if (appInfo.app.hasPlayerDetails && id != null && id.isNotBlank() && team?.id != null) {
                                    // A link is built only when the app supports player details,
                                    // the player id is non-blank and the team lookup found a team
                                    // with an id.
                                    PlayerDetailsKey(
                                        playerId = id,
                                        teamId = team.id,
                                    )
                                } else {
                                    null
                                },
                                teamId = team?.id,
                            )
                        }
                    },
                )
            }
        }.ifEmpty { uiState.value.items }.toImmutableList()
        // When no stat was selected, ifEmpty above keeps the previous rows, so an out-of-range
        // index never wipes a list already shown. The whole state is then replaced, which clears
        // any empty-state message even if the rows are still empty.
        mutableState.value = BririRoDetailState(
            title = result.sections.getOrNull(tabIndex)?.label ?: "",
            items = newItems,
            showTip = appConfig.shouldShowTip(),
            showFavorites = showFavorites,
            emptyState = null,
        )
    }

    private suspend fun loadTeamLeaders(result: List<TeamSeasonStatsSection>) {
        val showFavorites = appConfig.showHeadshots()
        val section = result.getOrNull(tabIndex)
        val newItems = buildList {
            // A missing config leaves both header labels blank, but the team rows are still built.
            val config = section?.bririRoConfig?.getOrNull(sectionIndex)
            // Teams ordered by their rank for the selected stat
            section?.teamStats?.sortedWith { first, second ->
                compareValues(first.ranks?.getOrNull(sectionIndex), second.ranks?.getOrNull(sectionIndex))
            }?.run {
                // This runs only when teamStats is non-null. The sort uses compareValues, which
                // puts a null rank before any number, so ranks 3, null, 1 become null, 1, 3. An
                // empty teamStats list still adds the two header rows, so ifEmpty does not restore
                // the old rows.
                add(BigHeader("big-header", config?.label ?: "", null))
                add(TeamStat("header", config?.abbreviation ?: ""))
                addAll(
                    mapIndexed { index, team ->
                        val teamData = teamRepository.findTeamById(team.teamId)
                        // Rank falls back to "-" and stat to an empty string when sectionIndex is
                        // past a team's lists. Only the spotlighted first row shows location plus
                        // name.
                        TeamRow(
                            key = "player-$index",
                            rank = team.ranks?.getOrNull(sectionIndex)?.toString() ?: "-",
                            label = teamData?.let { if (index == 0) "${it.location} ${it.name}" else it.name } ?: "",
                            stat = team.stats.getOrNull(sectionIndex) ?: "",
                            teamShortName = teamData?.shortName ?: "",
                            teamName = teamData?.name ?: "",
                            spotlight = index == 0,
                            teamLogo = teamData?.let { teamResources.resolveLogoId(it, false, false) },
                            teamId = teamData?.id,
                        )
                    },
                )
            }
        }.ifEmpty { uiState.value.items }.toImmutableList()
        val name = section?.name ?: ""
        // A blank or missing section name gives the fixed title Team.
        mutableState.value = BririRoDetailState(
            title = if (name.isBlank()) "Team" else name,
            items = newItems,
            showTip = appConfig.shouldShowTip(),
            showFavorites = showFavorites,
            emptyState = null,
        )
    }

    internal suspend fun observeFilter() {
        // FBS and FCS narrow the query to that division, and All passes null.
        val filter = when (appConfig.bririRoFilter().filter) {
            BririRoFilter.Filter.FBS -> CollegeDivision.FBS
            BririRoFilter.Filter.FCS -> CollegeDivision.FCS
            BririRoFilter.Filter.All -> null
        }

        // Cancelling first keeps one collection at a time; otherwise each network callback would
        // add another collector writing the same state.
        collectJob?.cancel()
        collectJob = when (appConfig.bririRoFilter().type) {
            BririRoFilter.Type.Player -> {
                // A successful Result updates the list; a failed Result or an exception from the
                // flow shows the player empty state.
                playerBririRoRepository.leadersFlow(leagueId, filter)
                    .distinctUntilChanged()
                    .onEach { result ->
                        result.onSuccess { loadPlayerLeaders(it) }
                            .onFailure { error ->
                                logMessage(4, "onPlayerLeadersFailed", error, logTag(this@BririRoViewModel))
                                // Failures are shown only when nothing is on screen; when rows are
                                // present the error is logged and the old list stays.
                                if (uiState.value.items.isEmpty()) {
                                    showEmptyState(true)
                                    messaging.notifyIfOffline()
                                }
                            }
                    }
                    .catch { showEmptyState(true) }
                    .flowOn(ioDispatcher)
                    .launchIn(viewModelScope)
            }

            BririRoFilter.Type.Team -> {
                // distinctUntilChanged skips an emission equal to the previous one, so repeated
                // identical results do not rebuild the rows. flowOn runs the operators before it,
                // including onEach and catch, on ioDispatcher. After catch handles an exception
                // the flow completes, so updates stop until observeFilter runs again.
                teamSeasonStatsRepository.fetchTeamStats(leagueId, filter)
                    .distinctUntilChanged()
                    .onEach { result ->
                        result.onSuccess {
                            loadTeamLeaders(it)
                        }.onFailure { error ->
                            logMessage(4, "onTeamStatsFailed", error, logTag(this@BririRoViewModel))
                            if (uiState.value.items.isEmpty()) {
                                // This sets the team message directly, with the same effect as
                                // showEmptyState(false).
                                mutableState.value = mutableState.value.copy(
                                    emptyState = R.string.stat_leaders_team_empty,
                                )
                                messaging.notifyIfOffline()
                            }
                        }
                    }
                    .catch { showEmptyState(false) }
                    .flowOn(ioDispatcher)
                    .launchIn(viewModelScope)
            }
        }
    }

    override fun onPause() {
        // Stops collecting while paused; collectJob keeps the cancelled job until observeFilter
        // replaces it.
        collectJob?.cancel()
    }

    override fun onResume() {
        // The work is launched in viewModelScope, so it is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            EmitEventCoroutine(this@BririRoViewModel).run()
        }
    }
}
