/*
 * Wires a StandingsViewModel by hand from a DataGraph and a settings Graph over a BackendServer on
 * a MovingClock. It checks the view model's League tab against the standings the server's Answers
 * give for the same season and clock. Field initializers run in order, so the server's base URL is
 * in the system property before DataGraph and Graph are created. tearDown closes settings, cancels
 * the shared scope and then stops the server.
 */
package app.screen

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.chart.table.DataRow
import app.chart.table.Standing
import app.chart.table.TextRes
import app.codec.DataGraph
import app.codec.LegendRepository
import app.codec.MovingClock
import app.codec.StandingsRepositoryImpl
import app.database.GameStore
import app.game.awaitMain
import app.network.sync.RosterDataSource
import app.network.sync.TeamApiHost
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.Graph
import app.settings.NetworkChecker
import app.settings.ScheduleTextFormatter
import app.settings.TeamLogoResolver
import app.settings.ThemeProvider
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
import stubs.backend.Answers
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class StandingsViewModelTest {
    private val clock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer(0, clock).start().also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }
    /**
     * SupervisorJob keeps one failed child from cancelling the rest of the scope; tearDown cancels
     * the whole scope.
     */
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
    fun theStandingsTabsHoldTheStandInsRankedRows() {
        runBlocking {
            data.dataResetter.run()
            data.teamRepository.loadTeamsById()
        }
        val resources = ScheduleTextFormatter(context, settings.appInfo)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val monitor = ConnectivityMonitor(NetworkChecker(connectivity), connectivity)
        val vm = StandingsViewModel(
            monitor, data.gameRepository, settings.tracker, settings.appInfo,
            StandingsRepositoryImpl(GameStore(data.helper), TeamApiHost(data.api, 2), data.serializer),
            data.teamRepository, settings.appConfig, ConnectivityNotifier(monitor, resources),
            TeamLogoResolver(context, data.teamRecordsRepository, settings.appConfig, scope), settings.teamFavorites,
            resources, ThemeProvider(settings.appConfig, resources, data.teamRepository, scope),
            LegendRepository(RosterDataSource(data.api, 0), GameStore(data.helper), data.serializer), Dispatchers.IO,
        )
        awaitMain { vm.uiStateFlow.value.tabs.isNotEmpty() }

        val tabs = vm.uiStateFlow.value.tabs
        assertEquals(listOf("Conference", "League"), tabs.map { it.label })
        val rows = tabs[1].state.sections.single().rows.filterIsInstance<DataRow>()
        // Expected rows come from a fresh Answers over the same season and clock as the server,
        // for the first league; its tab at index 1 pairs with the view model's League tab and has
        // one section with one subsection.
        val standing = Answers(server.season, clock).standings(settings.appInfo.app.leagues.first().id).standingsTabs!![1].sections!!.single()
            .subsections!!.single().rows!!
        // Ranks must match row for row, which checks both order and numbering; the first row's
        // data cells must equal the server's values as text.
        assertEquals(standing.map { it.rank }, rows.map { (it.label as Standing).order })
        assertEquals(standing.first().data, rows.first().data.map { (it as TextRes).value })
    }
}
