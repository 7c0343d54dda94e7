package injury

import Mb.e0_2
import Mb.v_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selterex.domain.model.app.AppLeague
import com.selterex.domain.model.player.fullName
import com.selterex.domain.model.player.headshotUrl
import com.selterex.domain.model.stats.RosterPlayer
import com.selterex.domain.model.team.Team
import com.selterex.domain.response.TeamInjury
import core.AppConfig
import app.settings.GameViewModel
import core.Messaging
import core.NetworkMonitor
import app.dispatch.DispatchAction
import app.ui2.ScoreUiSupport
import fetch.networkBoundFetch
import app.ranking.FlowBuilder
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import leagues.findLeague
import lifecycleevents.PauseResumeListener
import listutil.toImmutable
import app.codec.CachedListContinuation
import app.codec.InjuriesResultHandler
import repository.InjuryRepository
import app.codec.SaveListContinuation
import app.codec.ScheduleWeekContinuation
import resources.ResizeCommand
import schedule.ScheduleRepository
import app.screen.EmptyStateUpdater

/**
 * Holds the injury rows for the current game. Fetching runs only between onResume and onPause.
 */
class InjuryViewModel(
    private val gameState: GameViewModel,
    private val scheduleProvider: ScheduleRepository,
    private val injuryRepository: InjuryRepository,
    private val messaging: Messaging,
    private val appConfig: AppConfig,
    connectivityObserver: NetworkMonitor,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel(), PauseResumeListener {

    private val mutableUiState = MutableStateFlow(
        InjuryUiState(
            items = persistentListOf(),
            emptyMessage = null,
            showHeadshots = false
        )
    )
    val uiState: StateFlow<InjuryUiState> = mutableUiState.asStateFlow()
    private var injuryJob: Job? = null

    init {
        // Registered in viewModelScope, so network updates stop when the ViewModel is cleared.
        connectivityObserver.observeNetwork(
            viewModelScope,
            ConnectivityUpdate(this)
        )
    }

    /**
     * Returns without touching the state when there is no game. Only players with a non-null
     * injury status are shown, and the away team is listed before the home team.
     */
    private suspend fun updateInjuryState(teams: List<TeamInjury>) {
        val game = gameState.gameStateFlow.value ?: return
        val homePlayers = teams
            .firstOrNull { it.teamId == game.homeId }
            ?.players
            ?.filter { it.injury?.status != null }
        val awayPlayers = teams
            .firstOrNull { it.teamId == game.awayId }
            ?.players
            ?.filter { it.injury?.status != null }

        val injuryItems = buildList {
            // If either side has players, both sides get a header, and the empty side gets
            // CloseCommand instead of rows.
            val isTeamsMissing = (homePlayers == null || homePlayers.isEmpty()) && (awayPlayers == null || awayPlayers.isEmpty())
            if (!isTeamsMissing) {
                addAll(buildTeamInjuryItems(awayPlayers, game.awayTeam, "away"))
                addAll(buildTeamInjuryItems(homePlayers, game.homeTeam, "home"))
            }
        }
        // Without any injuries the previously shown items stay.
        val items = if (injuryItems.isEmpty()) uiState.value.items else injuryItems.toImmutable()

        mutableUiState.value = InjuryUiState(
            items = items,
            emptyMessage = null,
            showHeadshots = appConfig.shouldShowHeadshots()
        )
    }

    /**
     * The header always comes first. A null team gives an empty name and no headshots.
     */
    private suspend fun buildTeamInjuryItems(
        players: List<RosterPlayer>?,
        team: Team?,
        side: String
    ): MutableList<AlertDisplayer> {
        val teamName = team?.let { ScoreUiSupport.getTeamDisplayNames(it, appConfig).label(false) } ?: ""
        val injuryItems = mutableListOf<AlertDisplayer>(Headshot(id = "injury-header-$side", text = teamName))
        if (players.isNullOrEmpty()) {
            injuryItems += CloseCommand
            return injuryItems
        }
        // Row keys use the index within the filtered list, so the third shown home player gets
        // "injury-home-2".
        val playerRows = players.mapIndexed { index, player ->
            InfoRow(
                text = "injury-$side-$index",
                playerName = player.fullName,
                jersey = player.jersey,
                position = player.position,
                status = player.injury?.status?.let { ResizeCommand.forStatus(it) },
                practice = player.injury?.practice?.let { ResizeCommand.forPractice(it) },
                description = player.injury?.description,
                headshotUrl = if (team != null && appConfig.shouldShowHeadshots()) player.headshotUrl(team) else null
            )
        }
        injuryItems.addAll(playerRows)
        return injuryItems
    }

    private fun observeInjuries() {
        val game = gameState.gameStateFlow.value ?: return
        val week = scheduleProvider.weekForGame(game) ?: return

        // Only one collection may run, so an earlier fetch is cancelled before a new one starts.
        injuryJob?.cancel()

        val league = game.leagueId
        // The season is empty when the league is not found, leaving the key ending in "-".
        val season = injuryRepository.scheduleSource.findLeague(AppLeague.NFL.id)?.season ?: ""
        val teamsKey = "team-inj-$league-${week.weekId}-$season"

        // The same key is used for the lock, cache and save steps, so each league, week and season
        // is stored separately.
        val injuryBoundFetch = injuryRepository.networkBoundFetch(
            injuryRepository.lock.get(teamsKey),
            InjuriesResultHandler(injuryRepository, teamsKey, 0),
            CachedListContinuation(injuryRepository, teamsKey),
            SaveListContinuation(injuryRepository, teamsKey),
            DispatchAction(19, injuryRepository, teamsKey),
            ScheduleWeekContinuation(injuryRepository, league, week),
            InjuriesResultHandler(injuryRepository, teamsKey, 1),
        )

        val injuryFlow = e0_2.h(injuryBoundFetch)
        val injuryUpdateLambda = InjuryItemUpdate(this)
        val injuryStream = v_2(FlowBuilder(injuryFlow, injuryUpdateLambda, 5), EmptyStateUpdater(this, 9))

        injuryJob = injuryStream.flowOn(dispatcher).launchIn(viewModelScope)
    }

    override fun onPause() {
        injuryJob?.cancel()
        // The job is cleared so the next resume always starts a fresh fetch.
        injuryJob = null
    }

    override fun onResume() {
        observeInjuries()
    }
}
