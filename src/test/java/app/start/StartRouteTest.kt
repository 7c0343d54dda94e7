/*
 * Checks the route StartViewModel picks at start from a stored initial screen and upgrade flag.
 * Each case builds a fresh Graph and stores both values through saveAlertInfo. It wires a
 * StartViewModel with real repositories where the start route reads them and with throwing
 * providers elsewhere. It then runs applyStartRoute and returns routeState, which the upgrade case
 * expects to be null.
 */
package app.start

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.codec.DataGraph
import app.flows.StartViewModel
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.Graph
import app.settings.NetworkChecker
import app.settings.ScheduleTextFormatter
import app.settings.ThemeProvider
import app.storage.LocalStore
import com.selterex.app.navigation.Route
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first screen comes from the server's initial screen, unless an app upgrade is offered. */
@RunWith(RobolectricTestRunner::class)
class StartRouteTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theStoredInitialScreenIsTheStartRoute() {
        assertEquals(Route.Screen.Standings, startRoute("standings", upgradeAvailable = false))
    }

    @Test
    fun anOfferedUpgradeStartsOnTheSchedule() {
        assertNull(startRoute("news", upgradeAvailable = true))
    }

    /**
     * The scope and graph are closed before routeState is returned, so the route must already be
     * set when applyStartRoute returns; the isReady check confirms the start finished.
     */
    private fun startRoute(initialScreen: String, upgradeAvailable: Boolean): Route.Screen? = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val graph = Graph(context)
        // Only the third and fourth arguments vary between cases; every other stored field is null
        // or false, so nothing else in the alert info can steer the route.
        graph.configurationDataSource.saveAlertInfo(null, null, initialScreen, upgradeAvailable, false, null, null, null)
        val data = DataGraph(context, scope)
        val formatter = ScheduleTextFormatter(context, graph.appInfo)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val viewModel = StartViewModel(
            graph.appConfig, graph.settingsRepository, formatter,
            ConnectivityNotifier(ConnectivityMonitor(NetworkChecker(connectivity), connectivity), formatter),
            unused(), Provider { ThemeProvider(graph.appConfig, formatter, data.teamRepository, scope) }, unused(),
            Provider { data.teamRepository }, Provider { data.teamRepository }, unused(), LocalStore(),
        )
        viewModel.applyStartRoute()
        assertTrue(viewModel.isReady.value)
        scope.cancel()
        graph.close()
        viewModel.routeState.value
    }

    /**
     * A provider built here throws as soon as it is read, so a start route that begins reading one
     * of these dependencies fails with this message instead of passing.
     */
    private fun <T> unused() = Provider<T> { error("not read by the start route") }
}
