/*
 * Loads one draft pick for its screen and exposes it as two flows: a header state (title and
 * colour) and the pick's content. The route in the saved state gives the team id and the overall
 * pick. load() runs once when the view model is created: it looks up the team, fetches the pick in
 * that team's league, then sets the pick state before the header. The screen is tracked only when
 * a pick with a player was found.
 */
package app.talbevel

import analytics.AnalyticsTracker
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.codec.StandingsRepository
import app.codec.TeamRepository
import app.codec.TeamSeasonFetch
import app.common.teamKey
import app.defaults.TeamDefaults
import app.lifecycle.PauseResumeObserver
import app.nav.PickScreen
import app.picks.hasPlayer
import app.picks.playerName
import app.settings.ConnectivityNotifier
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.settings.TeamLogoResolver
import app.teamheader.BackHeaderState
import app.ui2.getTeamDisplayNames
import app.ui2.logoResource
import com.selterex.app.navigation.Route
import com.selterex.domain.model.draft.DraftPick
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** One pick of the draft: fetched by its overall number from the league of the team that holds it. */
class DraftPickViewModel(
    savedStateHandle: SavedStateHandle,
    private val draftPickRepository: StandingsRepository,
    private val teamRepository: TeamRepository,
    private val appConfig: SettingsStore,
    private val teamResources: TeamLogoResolver,
    private val resources: ScheduleTextFormatter,
    private val tracker: AnalyticsTracker,
    internal val messaging: ConnectivityNotifier,
) : ViewModel(), PauseResumeObserver {
    private val route = savedStateHandle.toRoute<Route.Screen.DraftPick>()

    /**
     * The header starts with an empty title on the theme's default colour, and keeps it when the
     * pick turns out empty.
     */
    private val topBar = MutableStateFlow(BackHeaderState("", defaultColor()))
    val uiStateFlow: StateFlow<BackHeaderState> = topBar.asStateFlow()

    private val pickState = MutableStateFlow(DraftPickState())
    val eventFlow: StateFlow<DraftPickState> = pickState.asStateFlow()

    init {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        val team = teamRepository.findTeamById(route.teamId)
        val pick = team?.let {
            // Any exception from the fetch, or a result that is not a DraftPick, ends as null,
            // which the check below turns into the empty text.
            runCatching { TeamSeasonFetch(draftPickRepository, route.overallPick, it.leagueId)() as DraftPick? }.getOrNull()
        }
        // A missing team, a failed fetch and a pick with no player yet all end the same way: only
        // the empty text is set, and nothing is tracked.
        if (pick == null || !pick.hasPlayer) {
            pickState.value = DraftPickState(emptyText = resources.getString(R.string.draft_pick_empty))
            return
        }
        val round = resources.getFormattedString(R.string.draft_round_pick, pick.round, pick.roundPick)
        // This is the team's own colour when it has one, else the theme default; it tints both the
        // pick content and the header.
        val teamColor = team.teamKey() ?: defaultColor()
        // Only the facts the pick has are kept, in the order Height, Weight, Year; a pick with
        // none of them gets an empty list.
        val stats = listOfNotNull(
            pick.height?.let { Stat("Height", it) },
            pick.weight?.let { Stat("Weight", it) },
            pick.collegeYear?.let { Stat("Year", it) },
        ).toImmutableList()
        // The headshot URL is passed only while the headshot setting is on. The source team's name
        // is set only when fromTeamId is present and resolves to a team.
        pickState.value = DraftPickState(
            Pick(
                teamName = team.getTeamDisplayNames(appConfig).displayName(false),
                teamLogoResource = team.logoResource(teamResources, false),
                fromTeamName = pick.fromTeamId?.let { teamRepository.findTeamById(it) }?.getTeamDisplayNames(appConfig)?.displayName(false),
                round = round,
                player = Player(
                    name = pick.playerName.orEmpty(),
                    position = pick.position,
                    school = pick.school,
                    headshotUrl = if (appConfig.showHeadshots()) pick.info?.pictureUrl else null,
                    homeTown = pick.homeTown,
                    stats = stats,
                ),
                summary = pick.info?.summary,
                teamColor = teamColor,
            )
        )
        topBar.value = BackHeaderState(round, teamColor)
        tracker.trackScreen(PickScreen(pick.overallPick))
    }

    private fun defaultColor(): Color = TeamDefaults.defaultTeamKey(appConfig.theme, teamRepository)

    override fun onPause() {}

    override fun onResume() {
        // A new coroutine is launched on every resume, so each resume starts its own
        // PickStateCollector in viewModelScope.
        viewModelScope.launch { PickStateCollector(this@DraftPickViewModel) }
    }
}
