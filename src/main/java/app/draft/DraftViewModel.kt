/*
 * Loads the draft for one league and turns it into round headers, pick rows and an on-the-clock
 * panel, published through uiStateFlow. The init block starts a fetch right away. It then
 * refetches on every poll tick while a round is still upcoming, and again on each network
 * callback. Each fetch goes through restartCollection, which cancels the previous job, stores the
 * response and calls buildState. buildState reads the stored response and the favorite-team filter
 * and replaces the whole state at once. onPause and onResume stop fetching and start it again, and
 * resumed makes sure each resume is tracked only once.
 */
package app.draft

import kotlinx.coroutines.CoroutineDispatcher as u_2
import analytics.AnalyticsTracker
import app.codec.SyncContext
import app.codec.TeamRepository
import app.lifecycle.PauseResumeObserver as LifecycleAware
import app.ui2.logoResource
import app.nav.TypedEvent
import app.picks.hasPlayer
import app.picks.playerName
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.TeamLogoResolver as TeamResources
import app.ui2.getTeamDisplayNames
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.selterex.app.navigation.Route
import com.selterex.domain.model.draft.DraftPick
import com.selterex.domain.response.DraftResponse
import com.selterex.domain.response.lastRoundAvailable
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class DraftViewModel(
    savedStateHandle: SavedStateHandle,
    connectivityObserver: ConnectivityMonitor,
    private val tracker: AnalyticsTracker,
    private val draftRepository: SyncContext,
    private val appConfig: SettingsStore,
    private val teamResources: TeamResources,
    private val resources: ScheduleTextFormatter,
    private val teamRepository: TeamRepository,
    private val messaging: ConnectivityNotifier,
    private val dispatcher: u_2
) : ViewModel(), LifecycleAware {
    /**
     * The league comes from the Draft route arguments and is fixed for the life of this view
     * model.
     */
    private val leagueId: Int = savedStateHandle.toRoute<Route.Screen.Draft>().leagueId
    private val deadlineWindow = 10.minutes
    private val pollInterval = 20.seconds
    private val uiState = MutableStateFlow(
        DraftState(
            items = persistentListOf(),
            topBar = DraftTopBarVisualState(isLoading = true),
            clock = null,
            scrollIndex = 0,
            isOnTheClock = false
        )
    )

    val uiStateFlow: StateFlow<DraftState> = uiState.asStateFlow()

    private var response: DraftResponse? = null
    private var hasUpcomingRound = true
    private var collectJob: Job? = null
    private var resumed = true

    init {
        restartCollection()
        // Each emission of the draft filter setting is passed to DraftSetCollector together with
        // this view model.
        appConfig.draftFilterFlow.onEach(DraftSetCollector(this)).launchIn(viewModelScope)
        viewModelScope.launch {
            while (isActive) {
                delay(pollInterval)
                // hasUpcomingRound starts true, so polling runs until the first successful
                // buildState decides otherwise.
                if (hasUpcomingRound) {
                    restartCollection()
                }
            }
        }
        connectivityObserver.observeNetwork(viewModelScope) {
            restartCollection()
        }
    }

    internal suspend fun buildState() {
        val draft = response ?: return
        // A round dated today still counts as upcoming, because isBefore is false for the same
        // day.
        hasUpcomingRound = draft.rounds.any { !it.toLocalDate().isBefore(LocalDate.now()) }
        var isOnTheClock = false
        var scrollIndex = 0
        var prevRound = 0
        var currentPick: DraftPick? = null
        var lastPick: DraftPick? = null
        var nextPick: DraftPick? = null
        var prevPick: DraftPick? = null
        val items = mutableListOf<DraftListItem>()
        val lastRound = draft.lastRoundAvailable
        draft.picks.forEach { pick ->
            if (pick.round != prevRound) {
                // Rounds are looked up by round number minus one, so this assumes 1-based rounds
                // and picks sorted by round. A header is added each time the round changes.
                val time = draft.rounds[pick.round - 1]
                items += DraftRoundItem(
                    number = pick.round,
                    starts = if (time.isBefore(LocalDateTime.now())) {
                        null
                    } else {
                        "${resources.formatDateOrRelative(time.toLocalDate())} ${resources.formatTime(time)}"
                    }
                )
                prevRound = pick.round
            }
            if (pick.hasPlayer) {
                // The pick's own row is appended after this line, so the index lands on the row
                // just before it. With [R1] in the list, a filled first pick gives scrollIndex 0,
                // the header. The last filled pick wins.
                scrollIndex = items.size - 1
            }
            // A pick whose team cannot be found produces no row and is never used as current,
            // previous or next.
            buildPickItem(pick)?.also {
                items += it
                // This check runs before currentPick is set in the same pass, so next is the first
                // shown pick after the current one, within lastRound.
                if (nextPick == null && currentPick != null && lastRound >= pick.round) {
                    nextPick = pick
                }
                // The current pick is the first empty pick in an available round. The previous
                // pick counts only if it is in the same round.
                if (currentPick == null && !pick.hasPlayer && lastRound >= pick.round) {
                    currentPick = pick
                    if (prevPick?.round == pick.round) {
                        lastPick = prevPick
                    }
                    isOnTheClock = true
                }
                prevPick = pick
            }
        }
        // Once the last round is over, scroll back to the top.
        if (draft.rounds.lastOrNull()?.toLocalDate()?.isBefore(LocalDate.now()) == true) {
            scrollIndex = 0
        }
        val favorites = appConfig.draftFilter()
        // Round headers always stay; picks only for the teams in the set.
        val filteredItems = if (favorites.isEmpty()) {
            items.toImmutableList()
        } else {
            // The index is remapped to the filtered list by counting the kept rows up to and
            // including it, minus one. Take [R1, A, B, R2, C] with index 3 and only A's team kept:
            // R1, A and R2 are kept, so the count is 3 and the new index is 2, which is R2 in the
            // filtered list.
            scrollIndex = (items.take(scrollIndex + 1).count { event ->
                event is DraftRoundItem ||
                    (((event as? DraftPickItem)?.teamId ?: -1) in favorites)
            } - 1).coerceAtLeast(0)
            items.filter { event ->
                event is DraftRoundItem ||
                    (((event as? DraftPickItem)?.teamId ?: -1) in favorites)
            }.toImmutableList()
        }
        uiState.value = DraftState(
            items = filteredItems,
            topBar = DraftTopBarVisualState(isLoading = false),
            clock = buildPickItem(currentPick)?.let { pick ->
                DraftClock(
                    current = pick,
                    previous = buildPickItem(lastPick),
                    next = buildPickItem(nextPick)
                )
            },
            scrollIndex = scrollIndex,
            isOnTheClock = isOnTheClock
        )
    }

    private suspend fun buildPickItem(pick: DraftPick?): DraftPickItem? {
        if (pick == null) {
            return null
        }
        // An unknown team returns null. The original team name is null when fromTeamId is null or
        // its team cannot be found.
        val team = teamRepository.findTeamById(pick.teamId) ?: return null
        val originalTeam = pick.fromTeamId?.let { teamRepository.findTeamById(it) }
        return DraftPickItem(
            teamId = team.id,
            teamName = team.getTeamDisplayNames(appConfig).displayName(false),
            teamLogoResource = team.logoResource(teamResources, false),
            fromTeamName = originalTeam?.let { it.getTeamDisplayNames(appConfig).displayName(false) },
            round = pick.round,
            roundPick = pick.roundPick,
            overallPick = pick.overallPick,
            pickIsIn = pick.pickIn == true,
            timeRemaining = pick.timeRemaining,
            player = if (pick.hasPlayer) {
                DraftPlayer(
                    name = pick.playerName.orEmpty(),
                    position = pick.position,
                    school = pick.school,
                    headshotUrl = if (appConfig.showHeadshots()) pick.info?.pictureUrl else null,
                    height = pick.height,
                    weight = pick.weight,
                    homeTown = pick.homeTown,
                    collegeYear = pick.collegeYear
                )
            } else {
                null
            }
        )
    }

    private fun restartCollection() {
        // Cancelling first means at most one fetch is writing response at a time.
        collectJob?.cancel()
        collectJob = viewModelScope.launch {
            val result = draftRepository.draft(leagueId)
            if (result.isSuccess) {
                response = result.getOrNull()
                buildState()
                // resumed is cleared here once the view is tracked, and onResume sets it again,
                // so each resume is tracked once.
                if (resumed) {
                    resumed = false
                    tracker.trackScreen(TypedEvent("draft"))
                }
            } else {
                // On failure the last response and state are kept and only a message is shown.
                messaging.showTextMessage("Unable to load draft.")
            }
        }
    }

    override fun onPause() {
        // Only the fetch job is cancelled. The poll loop and the network callback stay in
        // viewModelScope and can start new fetches.
        collectJob?.cancel()
    }

    override fun onResume() {
        // A fetch that onPause cancelled before it was tracked starts again too.
        if (!resumed || collectJob?.isActive != true) {
            resumed = true
            restartCollection()
        }
        viewModelScope.launch {
            // This runs in its own coroutine, not under collectJob. The 10-minute window is sent
            // as 600000 milliseconds.
            draftRepository.refreshDraft(leagueId, deadlineWindow.inWholeMilliseconds.toInt())
        }
    }
}
