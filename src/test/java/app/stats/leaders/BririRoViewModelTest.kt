package app.stats.leaders

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import app.player.PlayerDetailsKey
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.Graph
import app.settings.NetworkChecker
import app.settings.ScheduleTextFormatter
import app.settings.TeamLogoResolver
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
class BririRoViewModelTest {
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
    fun thePlayerLeadersLoadIntoOneTabPerSection() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        runBlocking { data.dataResetter.run() }
        val monitor = ConnectivityMonitor(NetworkChecker(connectivity), connectivity)
        val resources = ScheduleTextFormatter(context, settings.appInfo)
        val store = GameStore(data.helper)
        val vm = BririRoViewModel(
            monitor, settings.tracker, settings.appInfo,
            PlayerLeadersRepository(ScheduleApiHost(data.api, 1), store, data.serializer),
            TeamStatsRepository(RosterDataSource(data.api, 3), store, data.serializer),
            data.teamRepository, resources, settings.appConfig, ConnectivityNotifier(monitor, resources),
            TeamLogoResolver(context, data.teamRecordsRepository, settings.appConfig, scope), Dispatchers.IO,
        )
        awaitMain { vm.stateHolder.value.tabs.isNotEmpty() && !vm.stateHolder.value.topBarState.refreshing }

        val state = vm.stateHolder.value
        assertEquals(listOf("Per Game", "Shooting"), state.tabs.map { it.label })
        assertNull(state.emptyState)
        val points = state.tabs.first().state.items
        assertEquals(BigHeader("big-header-0-0", "Points", points.filterIsInstance<BigHeader>().first().condition), points[0])
        assertEquals(PlayerStat("header-0-0", "PTS"), points[1])
        val leader = points[2] as PlayerRow
        assertEquals("1", leader.rank)
        assertEquals(true, leader.spotlight)
        val player = LeagueData.teams.flatMap { LeagueData.roster(it) }.first { it.id == leader.playerLink!!.playerId }
        assertEquals(PlayerDetailsKey(player.id, player.team.id), leader.playerLink)
        assertEquals(player.team.shortName, leader.teamShortName)
        // five leaders a stat, no footer
        assertEquals(listOf(BigHeader::class, PlayerStat::class) + List(5) { PlayerRow::class }, points.take(7).map { it::class })
    }
}
