package teamstats

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.DataGraph
import app.codec.MovingClock
import app.codec.TeamStatsRepository
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.RosterDataSource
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import stubs.backend.LeagueData

@RunWith(RobolectricTestRunner::class)
class TeamStatsViewModelTest {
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
    fun theTeamsSeasonStatsWithRanksAndOpponents() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        runBlocking { data.dataResetter.run() }
        val team = LeagueData.teams.first()
        val monitor = ConnectivityMonitor(NetworkChecker(connectivity), connectivity)
        val vm = TeamStatsViewModel(
            SavedStateHandle(mapOf("id" to team.id, "tab" to TeamTab.Stats)), monitor,
            TeamStatsRepository(RosterDataSource(data.api, 3), GameStore(data.helper), data.serializer), data.teamRepository,
            ConnectivityNotifier(monitor, ScheduleTextFormatter(context, settings.appInfo)), Dispatchers.IO,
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
