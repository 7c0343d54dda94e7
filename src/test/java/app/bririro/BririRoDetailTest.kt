package app.bririro

import androidx.lifecycle.SavedStateHandle
import app.codec.PlayerLeadersRepository
import app.codec.StandIn
import app.codec.TeamStatsRepository
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.RosterDataSource
import app.network.sync.ScheduleApiHost
import app.stats.leaders.BigHeader
import app.stats.leaders.PlayerRow
import app.stats.leaders.PlayerStat
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BririRoDetailTest {
    private val standIn = StandIn()
    private val data = standIn.data
    private val settings = standIn.settings

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aStatsDetailListsAllItsLeaders() {
        val store = GameStore(data.helper)
        val vm = BririRoViewModel(
            SavedStateHandle(mapOf("tabIndex" to 1, "sectionIndex" to 0)), standIn.monitor, settings.appInfo, settings.tracker,
            PlayerLeadersRepository(ScheduleApiHost(data.api, 1), store, data.serializer),
            TeamStatsRepository(RosterDataSource(data.api, 3), store, data.serializer), data.teamRepository, settings.appConfig,
            standIn.messaging, standIn.teamLogos, Dispatchers.IO,
        )
        vm.onResume()
        awaitMain { vm.uiState.value.items.isNotEmpty() }

        val state = vm.uiState.value
        assertEquals("Shooting", state.title)
        assertEquals("Field Goal Percentage", (state.items[0] as BigHeader).label)
        assertEquals(PlayerStat("header", "FG%"), state.items[1])
        assertEquals(listOf("1", "2", "3", "4", "5"), state.items.drop(2).map { (it as PlayerRow).rank })
    }
}
