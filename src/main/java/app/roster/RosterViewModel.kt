/*
 * Loads the team's player stats, turns them into sorted roster rows and publishes them as
 * RosterState through uiState. Loading starts in onResume and stops in onPause. Each load cancels
 * the job before it, so only one collection runs. A failure is logged and, if no rows exist yet,
 * sets the empty-state message. When the network callback fires while that message shows, the
 * message is cleared and loading restarts.
 */
package app.roster

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.collections.immutable.toImmutableList as toItemList
import kotlinx.collections.immutable.persistentListOf
import app.settings.SettingsStore as AppConfig
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier as Messaging
import app.codec.PlayerStatsRepository
import app.codec.TeamRepository
import app.lifecycle.PauseResumeObserver as Resumable
import app.logging.log
import app.logging.logTag
import app.player.toHandedness
import com.selterex.app.navigation.Route
import com.selterex.domain.model.player.headshotUrl
import com.selterex.domain.model.player.lastFirst
import com.selterex.domain.model.stats.showInRoster
import com.selterex.domain.model.stats.season.PlayerStats
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class RosterViewModel(
    savedStateHandle: SavedStateHandle,
    connectivityObserver: ConnectivityMonitor,
    private val appConfig: AppConfig,
    private val playerStatsRepository: PlayerStatsRepository,
    private val teamRepository: TeamRepository,
    private val messaging: Messaging,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel(), Resumable {
    private var job: Job? = null
    /**
     * Team id comes from the navigation route arguments held in the saved state.
     */
    private val teamId = savedStateHandle.toRoute<Route.Screen.Team>().id
    /**
     * Starts with no rows, headshots off and no empty-state message.
     */
    internal val rosterState = MutableStateFlow(RosterState(rows = persistentListOf(), showHeadshots = false, emptyState = null))
    val uiState = rosterState.asStateFlow()

    init {
        // The callback always passes false, so each call retries only while an empty-state message
        // is showing.
        connectivityObserver.observeNetwork(viewModelScope) { onConnectivityChange(false) }
    }

    internal val emptyRosterTextRes = R.string.team_empty_roster

    private suspend fun onConnectivityChange(isOffline: Boolean) {
        // Clearing the message first hides it while the new load runs.
        if (!isOffline && rosterState.value.emptyState != null) {
            rosterState.value = rosterState.value.withEmptyState(null)
            loadRoster()
        }
    }

    private suspend fun buildRoster(stats: PlayerStats) {
        val showHeadshots = appConfig.showHeadshots()
        val team = teamRepository.findTeamById(teamId)
        // Set once any shown player has a non-null id; the id, not the URL, is what is checked.
        var hasHeadshots = false
        val roster = buildList {
            // A null roster counts as empty. Players are sorted by lastFirst before filtering, so
            // rows keep that order.
            stats.roster.orEmpty().sortedBy { it.lastFirst }.forEach { rosterPlayer ->
                if (rosterPlayer.showInRoster) {
                    if (!hasHeadshots && rosterPlayer.id != null) {
                        hasHeadshots = true
                    }
                    add(
                        Row(
                            playerName = rosterPlayer.lastFirst,
                            position = rosterPlayer.position,
                            jersey = rosterPlayer.jersey,
                            hand = rosterPlayer.hand?.toHandedness(),
                            headshotUrl = if (showHeadshots) rosterPlayer.headshotUrl(team) else null,
                        )
                    )
                }
            }
        }
        rosterState.value = RosterState(
            rows = (if (roster.isEmpty()) rosterState.value.rows else roster).toItemList(),
            emptyState = null,
            showHeadshots = hasHeadshots && showHeadshots,
        )
    }

    private suspend fun onStatsResult(result: Result<PlayerStats>) {
        val error = result.exceptionOrNull()
        if (error == null) {
            buildRoster(result.getOrThrow())
        } else {
            // 6 is the Log.ERROR priority
            log(6, null, error, logTag(this))
            // The message appears only when nothing was loaded before; existing rows stay visible
            // after a failed refresh.
            if (rosterState.value.rows.isEmpty()) {
                rosterState.value = rosterState.value.withEmptyState(emptyRosterTextRes)
            }
            messaging.notifyIfOffline()
        }
    }

    private fun loadRoster() {
        // Cancelling first keeps two collections from writing rosterState at once.
        job?.cancel()
        job = playerStatsRepository
            .getPlayerStats(teamId)
            .map { Result.success(it) }
            .catch { cause -> emit(Result.failure(cause)) }
            .onEach(::onStatsResult)
            .catch { cause -> log(6, null, cause, logTag(this@RosterViewModel)) }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    override fun onPause() {
        // No updates arrive while paused; onResume starts a fresh load.
        job?.cancel()
    }

    override fun onResume() {
        loadRoster()
    }
}
