/*
 * Checks TeamScheduleViewModel for the first LeagueData team against that team's games in the
 * StandIn server's season. setUp resets data and loads teams by id before each test. viewModel()
 * builds a fresh view model with the Schedule tab in its saved state. Both tests wait until at
 * least one GameRow exists and the selector labels are set. The first test then reads the list
 * view; the second reads the calendar view after choosing Calendar.
 */
package app.schedule

import androidx.lifecycle.SavedStateHandle
import app.codec.StandInCase
import app.game.alarmNotifier
import app.game.awaitMain
import com.selterex.app.navigation.TeamTab
import com.selterex.domain.model.config.TeamScheduleType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import stubs.backend.LeagueData

class TeamScheduleViewModelTest : StandInCase() {
    private val team = LeagueData.teams.first()
    /**
     * Lazy, so the server's season is read on first use; the ids keep the season's game order,
     * which the list view must match exactly.
     */
    private val teamGameIds by lazy {
        standIn.server.season.games.filter { game -> game.teams().any { it.id == team.id } }.map { it.id }
    }

    @Before
    fun setUp() {
        standIn.await {
            data.dataResetter.run()
            data.teamRepository.loadTeamsById()
        }
    }

    private fun viewModel() = TeamScheduleViewModel(
        SavedStateHandle(mapOf("id" to team.id, "tab" to TeamTab.Schedule)), standIn.monitor, settings.appInfo,
        data.scheduleRepository, settings.appConfig, data.teamRepository, alarmNotifier(standIn.context, data, standIn.scope),
        standIn.resources, settings.teamFavorites, standIn.teamLogos, data.gameRepository, Dispatchers.IO,
    )

    @Test
    fun theTeamScheduleListsTheTeamsGames() {
        val vm = viewModel()
        awaitMain { vm.uiState.value.items.any { it is GameRow } && vm.uiState.value.selectedLabels != null }

        val state = vm.uiState.value
        assertEquals(teamGameIds, state.items.filterIsInstance<GameRow>().map { it.gameId })
        // Only as many titles as there are SeasonHeader items are compared, in this fixed order,
        // so a season with fewer phases still passes.
        assertEquals(listOf("Preseason", "Regular Season", "Postseason").take(state.items.filterIsInstance<SeasonHeader>().size),
            state.items.filterIsInstance<SeasonHeader>().map { it.title })
        assertEquals(listOf("List", "Month"), state.selectedLabels!!.labels)
        assertEquals(0, state.selectedLabels!!.selectedIndex)
        assertEquals(false, state.isSeasonView)
    }

    @Test
    fun choosingMonthSavesTheTypeAndLaysTheGamesOutByWeek() {
        val vm = viewModel()
        awaitMain { vm.uiState.value.items.any { it is GameRow } && vm.uiState.value.selectedLabels != null }

        // The selector takes the enum ordinal as the index; the assertion below expects it to
        // select index 1, the Month label.
        vm.onScheduleTypeSelected(TeamScheduleType.Calendar.ordinal)
        awaitMain { vm.uiState.value.isSeasonView }

        val state = vm.uiState.value
        assertEquals(1, state.selectedLabels!!.selectedIndex)
        assertEquals(TeamScheduleType.Calendar, standIn.await { settings.appConfig.notificationsFlow.first() })
        val days = state.items.filterIsInstance<WeekItems>().flatMap { it.items }
        // A calendar day may hold one game through gameId or several through games; both kinds are
        // gathered and compared as a set with the team's games.
        assertEquals(teamGameIds.toSet(), days.flatMap { day -> listOfNotNull(day.gameId) + day.games.orEmpty().map { it.gameId } }.toSet())
        assertEquals(true, days.all { it.day == null || it.day in 1..31 })
        assertEquals(true, state.items.first { it is MonthHeader }.let { (it as MonthHeader).header.isNotBlank() })
    }
}
