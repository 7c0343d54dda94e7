package app.news

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.codec.DataGraph
import app.codec.MovingClock
import app.codec.NewsRepository
import app.nav.EntityType
import app.network.sync.ScoresApiClient
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.Graph
import app.settings.NetworkChecker
import app.settings.ScheduleTextFormatter
import app.settings.toggleFavoriteJob
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import stubs.backend.LeagueData

@RunWith(RobolectricTestRunner::class)
class NewsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: BackendServer
    private lateinit var scope: CoroutineScope
    private lateinit var data: DataGraph
    private lateinit var settings: Graph

    @Before
    fun setUp() {
        server = BackendServer(0, MovingClock(Instant.now())).start()
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        data = DataGraph(context, scope)
        settings = Graph(context)
        await {
            data.dataResetter.run()
            data.teamRepository.loadTeamsById()
        }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
        settings.close()
    }

    private fun <T> await(block: suspend () -> T): T {
        val result = scope.async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    @Test
    fun theFavouriteTeamsNewsAndTheLeaguesNewsLoad() {
        val team = LeagueData.teams.first()
        await { settings.teamFavorites.toggleFavoriteJob(team.id, EntityType.Team) }
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val text = ScheduleTextFormatter(context, data.appInfo)
        val viewModel = NewsViewModel(
            data.appInfo, settings.teamFavorites, NewsRepository(ScoresApiClient(data.api, 0)), data.teamRepository,
            settings.appConfig, ConnectivityNotifier(ConnectivityMonitor(NetworkChecker(connectivity), connectivity), text), text,
            settings.tracker, data.adConfigurationRepository, ConnectivityMonitor(NetworkChecker(connectivity), connectivity),
            Dispatchers.IO,
        )
        await { while (viewModel.uiStateFlow.value.tabs.size < 2) delay(10) }

        val (teamTab, leagueTab) = viewModel.uiStateFlow.value.tabs
        assertTrue(teamTab.label.endsWith(team.name))
        assertEquals("WNBA News", leagueTab.label)
        val articles = leagueTab.items.filterIsInstance<Article>()
        assertTrue(articles.isNotEmpty())
        assertTrue(articles.all { !it.url.isNullOrBlank() && it.title != null })
        assertEquals(null, viewModel.uiStateFlow.value.emptyState)
    }
}
