package app.torbelia

import android.content.Context
import android.net.NetworkCapabilities
import android.net.ConnectivityManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.DataGraph
import app.codec.MovingClock
import app.codec.RosterRepository
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.ScoresApiHost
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
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import stubs.backend.LeagueData

@RunWith(RobolectricTestRunner::class)
class TorbeLiaRosterViewModelTest {
    private val clock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer(0, clock).start().also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val data = DataGraph(context, scope)
    private val settings = Graph(context)

    init {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        settings.close()
        scope.cancel()
        server.close()
    }

    @Test
    fun aResumedRosterTabListsEachSectionUnderItsHeader() {
        runBlocking { data.dataResetter.run() }
        val team = LeagueData.teams.first()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val monitor = ConnectivityMonitor(NetworkChecker(connectivity), connectivity)
        val vm = RosterViewModel(
            SavedStateHandle(mapOf("id" to team.id, "tab" to TeamTab.Roster)), monitor, settings.appConfig,
            RosterRepository(ScoresApiHost(data.api, 0), GameStore(data.helper), data.serializer), data.teamRepository,
            ConnectivityNotifier(monitor, ScheduleTextFormatter(context, settings.appInfo)), settings.appInfo, Dispatchers.IO,
        )
        vm.onResume()
        awaitMain { vm.uiState.value.items.isNotEmpty() }

        val items = vm.uiState.value.items
        assertEquals(listOf("Guards", "Forwards", "Centers"), items.filterIsInstance<Header>().map { it.label })
        assertEquals(Header("Guards"), items.first())
        val guards = LeagueData.roster(team).filter { it.position == "G" }
        assertEquals(guards.map { it.jersey }, items.drop(1).take(guards.size).map { (it as Row).jersey })
        assertNull(vm.uiState.value.emptyState)
    }
}
