package teamstats

import androidx.lifecycle.SavedStateHandle
import app.codec.StandInCase
import app.codec.TeamStatsRepository
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.RosterDataSource
import com.selterex.app.navigation.TeamTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.backend.LeagueData

class TeamStatsViewModelTest : StandInCase() {
    @Test
    fun theTeamsSeasonStatsWithRanksAndOpponents() {
        runBlocking { data.dataResetter.run() }
        val team = LeagueData.teams.first()
        val vm = TeamStatsViewModel(
            SavedStateHandle(mapOf("id" to team.id, "tab" to TeamTab.Stats)), standIn.monitor,
            TeamStatsRepository(RosterDataSource(data.api, 3), GameStore(data.helper), data.serializer), data.teamRepository,
            standIn.messaging, Dispatchers.IO,
        )
        vm.onResume()
        awaitMain { vm.uiState.value.sections.isNotEmpty() }

        val section = vm.uiState.value.sections.single()
        assertEquals(Headshot("header-0", "Per Game Stats", team.shortName.take(6)), section.header)
        assertEquals(listOf("Points", "Field Goal %", "Three-Point %", "Rebounds", "Assists", "Turnovers"), section.rows.map { it.label })
        val rank = section.rows.first().rank!!
        assertEquals(true, Regex("\\d+(st|nd|rd|th)").matches(rank))
        assertEquals(true, section.hasOpponentStats)
    }
}
