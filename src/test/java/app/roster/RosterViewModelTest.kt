package app.roster

import androidx.lifecycle.SavedStateHandle
import app.codec.PlayerStatsRepository
import app.codec.StandIn
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.ScheduleApiHost
import com.selterex.app.navigation.TeamTab
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.LeagueData

@RunWith(RobolectricTestRunner::class)
class RosterViewModelTest {
    private val standIn = StandIn()
    private val data = standIn.data
    private val settings = standIn.settings

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aResumedTeamPageLoadsItsRosterByLastName() {
        val team = LeagueData.teams.first()
        val vm = RosterViewModel(
            SavedStateHandle(mapOf("id" to team.id, "tab" to TeamTab.RosterLegacy)), standIn.monitor, settings.appConfig,
            PlayerStatsRepository(ScheduleApiHost(data.api, 1), GameStore(data.helper), data.serializer), data.teamRepository,
            standIn.messaging, Dispatchers.IO,
        )
        vm.onResume()
        awaitMain { vm.uiState.value.rows.isNotEmpty() }

        val expected = LeagueData.roster(team).sortedBy { "${it.last}, ${it.first}" }
        assertEquals(expected.map { "${it.last}, ${it.first}" }, vm.uiState.value.rows.map { it.playerName })
        assertEquals(expected.first().jersey, vm.uiState.value.rows.first().jersey)
        assertNull(vm.uiState.value.emptyState)
    }
}
