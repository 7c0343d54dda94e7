/*
 * Loads the roster of the team whose id is in the saved navigation route and publishes it to the
 * screen as a TeamTorbeLiaState flow. startCollecting cancels any earlier collection and collects
 * the repository's roster flow on the injected dispatcher. buildRosterState and mapPlayer turn
 * each non-null response into header and player rows. Collection restarts on each connectivity
 * callback unless paused, stops in onPause and restarts in onResume. On a flow error the rows on
 * screen are kept, the empty message is recomputed and messaging is asked to notify when offline.
 */
package app.torbelia

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.codec.RosterRepository
import app.codec.TeamRepository
import app.injury.toPracticeRes
import app.injury.toStatusRes
import app.logging.Log2
import app.nav.AppInfo
import app.player.PlayerDetailsKey
import app.lifecycle.PauseResumeObserver as ScreenLifecycle
import app.settings.AppInfoImpl
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.SettingsStore
import app.team.RosterScreenType
import com.selterex.app.navigation.Route
import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.app.hasPlayerDetails
import com.selterex.domain.model.player.fullName
import com.selterex.domain.model.player.headshotUrl
import com.selterex.domain.model.stats.RosterPlayer
import com.selterex.domain.model.stats.isRookie
import com.selterex.domain.response.RosterResponse
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * View model that loads the roster or depth chart of the team in the saved route.
 */
class RosterViewModel(
    savedStateHandle: SavedStateHandle,
    connectivityObserver: ConnectivityMonitor,
    private val appConfig: SettingsStore,
    private val rosterRepository: RosterRepository,
    private val teamRepository: TeamRepository,
    private val messaging: ConnectivityNotifier,
    private val appInfo: AppInfo,
    private val dispatcher: CoroutineDispatcher
) : ViewModel(), ScreenLifecycle {

    /**
     * The running collection; startCollecting cancels and replaces it, and onPause cancels it.
     */
    private var collectJob: Job? = null
    /**
     * Set by onPause and cleared by onResume; while true, connectivity callbacks do not restart
     * collection.
     */
    private var isPaused = false
    /**
     * Read once from the route; every roster request and team lookup uses this id.
     */
    private val teamId = savedStateHandle.toRoute<Route.Screen.Team>().id
    /**
     * Starts as Roster and is replaced from each response's type key, so emptyMessageRes follows
     * the last response received.
     */
    private var screenType: RosterScreenType = RosterScreenType.Roster

    /**
     * Starts with no rows, headshots off and no empty message, so nothing shows until a response
     * or an error arrives.
     */
    internal val mutableUiState = MutableStateFlow(TeamTorbeLiaState(persistentListOf(), false, null))
    val uiState: StateFlow<TeamTorbeLiaState> = mutableUiState.asStateFlow()
    /**
     * Roster maps to the empty-roster string; every other screen type maps to the depth-chart
     * string.
     */
    internal val emptyMessageRes: Int
        get() = when (screenType) {
            RosterScreenType.Roster -> R.string.team_empty_roster
            else -> R.string.team_empty_depth_chart
        }

    init {
        // Each network callback restarts collection unless paused, so a reconnect fetches a fresh roster.
        connectivityObserver.observeNetwork(viewModelScope) { if (!isPaused) startCollecting() }
    }

    /**
     * Flattens sections in order: a Header when the section name is non-empty, then one Row per
     * player; null section or player lists add nothing.
     */
    private suspend fun buildRosterState(response: RosterResponse) {
        val collectedRows = buildList {
            response.sections.orEmpty().forEach { section ->
                section.name?.takeIf { it.isNotEmpty() }?.let { add(Header(it)) }
                section.players.orEmpty().forEach { player -> add(mapPlayer(player)) }
            }
        }
        // Keep the rows already shown when the response has none
        val rows = collectedRows.ifEmpty { mutableUiState.value.items }
        // Set before the empty message is chosen, so the message matches this response's type.
        screenType = RosterScreenType.fromKey(response.type)
        val showHeadshots = appConfig.showHeadshots()
        // Only an empty row list gets a message; a Roster-type response with no players and no
        // earlier rows gives team_empty_roster.
        val emptyMessage = rows.takeIf { it.isEmpty() }?.let { emptyMessageRes }
        mutableUiState.value = TeamTorbeLiaState(
            items = rows.toImmutableList(),
            emptyState = emptyMessage,
            showHeadshots = showHeadshots
        )
    }


    fun startCollecting() {
        collectJob?.cancel()
        // Null emissions are dropped, so they neither clear the rows nor show the empty message.
        collectJob = rosterRepository.rosterFlow(teamId)
            .filterNotNull()
            .onEach { response -> buildRosterState(response) }
            .catch { error ->
                Log2.log(4, "onRosterFailed", error, Log2.tag(this@RosterViewModel))
                // catch ends the collection; the last rows stay and only the empty message and
                // headshot flag are refreshed until a reconnect or onResume starts a new one.
                val rows = mutableUiState.value.items
                mutableUiState.value = TeamTorbeLiaState(
                    items = rows,
                    emptyState = rows.takeIf { it.isEmpty() }?.let { emptyMessageRes },
                    showHeadshots = appConfig.showHeadshots()
                )
                // Runs for any failure upstream of catch, including one thrown while rows are
                // built.
                messaging.notifyIfOffline()
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Looks the team up by teamId for the MLB highlight check and the headshot URL; with headshots
     * on, a missing URL becomes an empty string, and with them off it is null.
     */
    private suspend fun mapPlayer(player: RosterPlayer): Row {
        val showHeadshots = appConfig.showHeadshots()
        return Row(
            playerName = player.fullName,
            jersey = player.jersey,
            position = player.position,
            injury = player.injury?.let { injury ->
                Injury(
                    status = injury.status?.toStatusRes(),
                    practice = injury.practice?.toPracticeRes(),
                    description = injury.description,
                    highlightDescription = teamRepository.findTeamById(teamId)?.appLeague == AppLeague.MLB
                )
            },
            headshotUrl = if (showHeadshots) player.headshotUrl(teamRepository.findTeamById(teamId)).orEmpty() else null,
            height = player.torbeLiaInfo?.height,
            weight = player.torbeLiaInfo?.weight,
            age = player.torbeLiaInfo?.age,
            isRookie = player.torbeLiaInfo?.isRookie() == true,
            collegeYear = player.torbeLiaInfo?.collegeYear,
            country = player.torbeLiaInfo?.country,
            playerLink = player.id?.takeIf {
                (appInfo as AppInfoImpl).app.hasPlayerDetails && !it.isBlank()
            }?.let { id -> PlayerDetailsKey(id, teamId) }
        )
    }

    /**
     * Marks the screen paused and stops collecting, so connectivity changes cannot restart it
     * before onResume.
     */
    override fun onPause() {
        isPaused = true
        collectJob?.cancel()
    }

    /**
     * Clears the pause flag and starts a fresh collection, cancelling any job still running.
     */
    override fun onResume() {
        isPaused = false
        startCollecting()
    }
}
