package app.bririro

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.DataGraph
import app.codec.MovingClock
import app.codec.PlayerLeadersRepository
import app.codec.TeamStatsRepository
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.RosterDataSource
import app.network.sync.ScheduleApiHost
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.Graph
import app.settings.NetworkChecker
import app.settings.ScheduleTextFormatter
import app.settings.TeamLogoResolver
import app.stats.leaders.BigHeader
import app.stats.leaders.PlayerRow
import app.stats.leaders.PlayerStat
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class BririRoDetailTest {
    private val clock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer(0, clock).start().also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val data = DataGraph(context, scope)
    private val settings = Graph(context)

    @After
    fun tearDown() {
        settings.close()
        scope.cancel()
        server.close()
    }

    @Test
    fun aStatsDetailListsAllItsLeaders() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val monitor = ConnectivityMonitor(NetworkChecker(connectivity), connectivity)
        val store = GameStore(data.helper)
        val vm = BririRoViewModel(
            SavedStateHandle(mapOf("tabIndex" to 1, "sectionIndex" to 0)), monitor, settings.appInfo, settings.tracker,
            PlayerLeadersRepository(ScheduleApiHost(data.api, 1), store, data.serializer),
            TeamStatsRepository(RosterDataSource(data.api, 3), store, data.serializer), data.teamRepository, settings.appConfig,
            ConnectivityNotifier(monitor, ScheduleTextFormatter(context, settings.appInfo)),
            TeamLogoResolver(context, data.teamRecordsRepository, settings.appConfig, scope), Dispatchers.IO,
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
