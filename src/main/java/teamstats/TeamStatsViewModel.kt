/*
 * Holds the team stats screen state and drives loading. The team id comes from the navigation
 * route. loadStats collects the repository's stats flow for the team's league and hands each
 * result to LoadTeamStatsSuspend, which writes uiStateFlow. Loading restarts on network callbacks
 * and on resume, and it stops on pause.
 */
package teamstats

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.selterex.app.navigation.Route
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.lifecycle.PauseResumeObserver as LifecycleListener
import app.logging.log
import app.logging.tagOf
import app.codec.TeamRepository
import app.codec.TeamStatsRepository
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier as Messaging

class TeamStatsViewModel(
    savedStateHandle: SavedStateHandle,
    connectivityObserver: ConnectivityMonitor,
    val teamSeasonStatsRepository: TeamStatsRepository,
    val teamRepository: TeamRepository,
    val messaging: Messaging,
    val dispatcher: CoroutineDispatcher,
): ViewModel(), LifecycleListener {

    val teamId = savedStateHandle.toRoute<Route.Screen.Team>().id

    /**
     * The state starts with no sections and no empty message, so an empty list shows until the
     * first result arrives.
     */
    val uiStateFlow = MutableStateFlow(XmlNode(persistentListOf(), null))
    /**
     * The screen collects this read-only view, and only uiStateFlow is written.
     */
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Only one collection runs at a time, because each new load cancels this job first.
     */
    private var loadJob: Job? = null

    init {
        // Each network callback calls loadStats, which cancels and restarts loading.
        connectivityObserver.observeNetwork(viewModelScope) { loadStats() }
    }

    val emptyMessageRes = R.string.game_empty_team_stats

    fun loadStats() {
        loadJob?.cancel()
        // If the team is unknown, no new job starts and the cancelled one is not replaced. catch
        // sits below onEach, so errors from the fetch and from the handler are logged and end that
        // collection. flowOn runs all of it on dispatcher.
        teamRepository.findTeamById(teamId)?.let { team ->
            loadJob = teamSeasonStatsRepository.fetchTeamStats(team.leagueId, null)
                .filterNotNull()
                .onEach(LoadTeamStatsSuspend(this)::invoke)
                .catch { e -> log(6, null, e, tagOf(this@TeamStatsViewModel)) }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)
        }
    }

    /**
     * Collection stops while paused, and onResume starts a fresh load instead of continuing the
     * old one.
     */
    override fun onPause() {
        loadJob?.cancel()
    }

    override fun onResume() {
        loadStats()
    }
}
