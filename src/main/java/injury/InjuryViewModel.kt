/*
 * Loads injury reports for the current game's league and week and turns both teams' injured
 * players into list items in a single InjuryUiState flow. observeInjuries is started by the lambda
 * given to the network observer and again by onResume, while onPause cancels the running
 * collection. Each emitted result rebuilds the items through updateInjuryState and
 * buildTeamInjuryItems on success, and then updateEmptyState sets a message if no rows remain. All
 * these methods read and write mutableUiState, the only holder of screen state.
 */
package injury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selterex.domain.model.game.isPreseason
import com.sports.schedules.scores.basketball.women.wnba.R
import com.selterex.domain.model.player.fullName
import com.selterex.domain.model.player.headshotUrl
import com.selterex.domain.model.stats.RosterPlayer
import com.selterex.domain.model.team.Team
import com.selterex.domain.response.TeamInjury
import app.settings.SettingsStore as AppConfig
import app.settings.GameViewModel
import app.settings.ConnectivityNotifier as Messaging
import app.settings.ConnectivityMonitor as NetworkMonitor
import app.ui2.getTeamDisplayNames
import app.injury.toPracticeRes
import app.injury.toStatusRes
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.lifecycle.PauseResumeObserver as PauseResumeListener
import app.util.asImmutableList as toImmutable
import app.codec.ScheduleRepository as InjuryRepository
import app.nav.ScheduleRepository

class InjuryViewModel(
    internal val gameState: GameViewModel,
    private val scheduleProvider: ScheduleRepository,
    private val injuryRepository: InjuryRepository,
    private val messaging: Messaging,
    private val appConfig: AppConfig,
    connectivityObserver: NetworkMonitor,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel(), PauseResumeListener {

    /**
     * Starts with no items, no message and headshots off until the first result arrives.
     */
    internal val mutableUiState = MutableStateFlow(
        InjuryUiState(
            items = persistentListOf(),
            emptyMessage = null,
            showHeadshots = false
        )
    )
    val uiState: StateFlow<InjuryUiState> = mutableUiState.asStateFlow()
    /**
     * Holds the active collection so that a new observation or a pause can cancel it; it is null
     * after onPause.
     */
    private var injuryJob: Job? = null

    init {
        connectivityObserver.observeNetwork(
            viewModelScope,
        ) { observeInjuries() }
    }

    private suspend fun updateInjuryState(teams: List<TeamInjury>) {
        // With no current game the state is left as it is.
        val game = gameState.gameStateFlow.value ?: return
        // Only players whose injury has a status are kept; a team missing from the response gives
        // null rather than an empty list.
        val homePlayers = teams
            .firstOrNull { it.teamId == game.homeId }
            ?.players
            ?.filter { it.injury?.status != null }
        val awayPlayers = teams
            .firstOrNull { it.teamId == game.awayId }
            ?.players
            ?.filter { it.injury?.status != null }

        val injuryItems = buildList {
            // If neither team has injured players, not even headers are added, so the list is
            // empty and the previous items are kept below.
            val isTeamsMissing = (homePlayers == null || homePlayers.isEmpty()) && (awayPlayers == null || awayPlayers.isEmpty())
            if (!isTeamsMissing) {
                addAll(buildTeamInjuryItems(awayPlayers, game.awayTeam, "away"))
                addAll(buildTeamInjuryItems(homePlayers, game.homeTeam, "home"))
            }
        }
        // Without any injuries the previously shown items stay.
        val items = if (injuryItems.isEmpty()) uiState.value.items else injuryItems.toImmutable()

        // Every successful result clears emptyMessage; updateEmptyState, which runs right after,
        // sets it again when there are no items.
        mutableUiState.value = InjuryUiState(
            items = items,
            emptyMessage = null,
            showHeadshots = appConfig.showHeadshots()
        )
    }

    private suspend fun buildTeamInjuryItems(
        players: List<RosterPlayer>?,
        team: Team?,
        side: String
    ): MutableList<AlertDisplayer> {
        val teamName = team?.let { it.getTeamDisplayNames(appConfig).label(false) } ?: ""
        // Each section opens with a header whose id carries the side, for example
        // "injury-header-away".
        val injuryItems = mutableListOf<AlertDisplayer>(Headshot(id = "injury-header-$side", text = teamName))
        // A team with no injured players gets its header followed by CloseCommand, for example
        // away header, away rows, home header, CloseCommand.
        if (players.isNullOrEmpty()) {
            injuryItems += CloseCommand
            return injuryItems
        }
        // Ids restart at 0 for each side, such as "injury-home-0", and stay unique because they
        // include the side; headshots appear only when a team is known and the setting is on.
        val playerRows = players.mapIndexed { index, player ->
            InfoRow(
                text = "injury-$side-$index",
                playerName = player.fullName,
                jersey = player.jersey,
                position = player.position,
                status = player.injury?.status?.let { it.toStatusRes() },
                practice = player.injury?.practice?.let { it.toPracticeRes() },
                description = player.injury?.description,
                headshotUrl = if (team != null && appConfig.showHeadshots()) player.headshotUrl(team) else null
            )
        }
        injuryItems.addAll(playerRows)
        return injuryItems
    }

    private fun observeInjuries() {
        val game = gameState.gameStateFlow.value ?: return
        // Returning here leaves any running job untouched.
        val week = scheduleProvider.weekForGame(game) ?: return

        // Cancelling first keeps only one collection writing to the state.
        injuryJob?.cancel()

        val league = game.leagueId
        // The repository keeps the answer per league, week and season.
        val injuryFlow = injuryRepository.injuries(league, week)
        // updateEmptyState runs after failures too, so a failed first load still shows a message.
        val injuryStream = injuryFlow.onEach { result ->
            result.onSuccess { updateInjuryState(it) }
            updateEmptyState()
        }

        // flowOn moves the repository flow and the onEach work onto dispatcher, and viewModelScope
        // ends the collection when the ViewModel is cleared.
        injuryJob = injuryStream.flowOn(dispatcher).launchIn(viewModelScope)
    }

    /** With no rows to show, the message says why: preseason, or no injuries reported yet. */
    private fun updateEmptyState() {
        // While rows exist the message stays null.
        if (uiState.value.items.isNotEmpty()) return
        mutableUiState.value = uiState.value.copy(
            emptyMessage = if (gameState.gameStateFlow.value?.isPreseason == true) R.string.no_injuries_preseason else R.string.no_injuries_yet,
        )
    }

    override fun onPause() {
        injuryJob?.cancel()
        injuryJob = null
    }

    override fun onResume() {
        // If no game or week is known yet, no collection is started.
        observeInjuries()
    }
}
