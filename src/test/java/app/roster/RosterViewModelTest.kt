package app.roster

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.DataGraph
import app.codec.MovingClock
import app.codec.PlayerStatsRepository
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.ScheduleApiHost
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.Graph
import app.settings.NetworkChecker
import app.settings.ScheduleTextFormatter
import com.selterex.app.navigation.TeamTab
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.LeagueData

@RunWith(RobolectricTestRunner::class)
class RosterViewModelTest {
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
    fun aResumedTeamPageLoadsItsRosterByLastName() {
        val team = LeagueData.teams.first()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val monitor = ConnectivityMonitor(NetworkChecker(connectivity), connectivity)
        val vm = RosterViewModel(
            SavedStateHandle(mapOf("id" to team.id, "tab" to TeamTab.RosterLegacy)), monitor, settings.appConfig,
            PlayerStatsRepository(ScheduleApiHost(data.api, 1), GameStore(data.helper), data.serializer), data.teamRepository,
            ConnectivityNotifier(monitor, ScheduleTextFormatter(context, settings.appInfo)), Dispatchers.IO,
        )
        vm.onResume()
        awaitMain { vm.uiState.value.rows.isNotEmpty() }

        val expected = LeagueData.roster(team).sortedBy { "${it.last}, ${it.first}" }
        assertEquals(expected.map { "${it.last}, ${it.first}" }, vm.uiState.value.rows.map { it.playerName })
        assertEquals(expected.first().jersey, vm.uiState.value.rows.first().jersey)
        assertNull(vm.uiState.value.emptyState)
    }
}
