/*
 * Resets the data and builds the roster view model for the first league team on its Roster tab. It
 * then resumes the view model and waits on the main thread until it has items. The checks are that
 * the headers read Guards, Forwards, Centers in that order, that the guards' jerseys follow the
 * first header in the league data's order, and that no empty state is set.
 */
package app.torbelia

import androidx.lifecycle.SavedStateHandle
import app.codec.RosterRepository
import app.codec.StandInCase
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.ScoresApiHost
import com.selterex.app.navigation.TeamTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.backend.LeagueData

class TorbeLiaRosterViewModelTest : StandInCase() {
    @Test
    fun aResumedRosterTabListsEachSectionUnderItsHeader() {
        runBlocking { data.dataResetter.run() }
        val team = LeagueData.teams.first()
        val vm = RosterViewModel(
            SavedStateHandle(mapOf("id" to team.id, "tab" to TeamTab.Roster)), standIn.monitor, settings.appConfig,
            RosterRepository(ScoresApiHost(data.api, 0), GameStore(data.helper), data.serializer), data.teamRepository,
            standIn.messaging, settings.appInfo, Dispatchers.IO,
        )
        vm.onResume()
        awaitMain { vm.uiState.value.items.isNotEmpty() }

        val items = vm.uiState.value.items
        assertEquals(listOf("Guards", "Forwards", "Centers"), items.filterIsInstance<Header>().map { it.label })
        assertEquals(Header("Guards"), items.first())
        val guards = LeagueData.roster(team).filter { it.position == "G" }
        // Every item between the first header and the Forwards header is cast to Row, so the guard
        // rows must directly follow their header with nothing in between.
        assertEquals(guards.map { it.jersey }, items.drop(1).take(guards.size).map { (it as Row).jersey })
        assertNull(vm.uiState.value.emptyState)
    }
}
