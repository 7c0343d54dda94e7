/*
 * Builds a RosterViewModel for the first LeagueData team with the RosterLegacy tab in its saved
 * state, resumes it and waits until rows appear. The rows must match the team's roster sorted by
 * "last, first". The first row's jersey must match, and there must be no empty state.
 */
package app.roster

import androidx.lifecycle.SavedStateHandle
import app.codec.PlayerStatsRepository
import app.codec.StandInCase
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.ScheduleApiHost
import com.selterex.app.navigation.TeamTab
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.backend.LeagueData

class RosterViewModelTest : StandInCase() {
    @Test
    fun aResumedTeamPageLoadsItsRosterByLastName() {
        val team = LeagueData.teams.first()
        val vm = RosterViewModel(
            SavedStateHandle(mapOf("id" to team.id, "tab" to TeamTab.RosterLegacy)), standIn.monitor, settings.appConfig,
            PlayerStatsRepository(ScheduleApiHost(data.api, 1), GameStore(data.helper), data.serializer), data.teamRepository,
            standIn.messaging, Dispatchers.IO,
        )
        // Loading starts from onResume; awaitMain below polls uiState until rows are non-empty.
        vm.onResume()
        awaitMain { vm.uiState.value.rows.isNotEmpty() }

        val expected = LeagueData.roster(team).sortedBy { "${it.last}, ${it.first}" }
        assertEquals(expected.map { "${it.last}, ${it.first}" }, vm.uiState.value.rows.map { it.playerName })
        assertEquals(expected.first().jersey, vm.uiState.value.rows.first().jersey)
        assertNull(vm.uiState.value.emptyState)
    }
}
