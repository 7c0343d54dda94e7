/*
 * Sets up an online device for view-model tests. The steps are: start a BackendServer on a
 * MovingClock, publish its URL, mark the active network as having internet, then build the data
 * graph and the settings graph. Field order matters, since DataGraph's API client reads the URL
 * property set when the server starts. await runs suspend work on an IO scope while pumping the
 * main looper. StandInCase creates a fresh StandIn for each test and closes it afterwards.
 */
package app.codec

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.settings.ConnectivityMonitor
import app.settings.ConnectivityNotifier
import app.settings.Graph
import app.settings.NetworkChecker
import app.settings.ScheduleTextFormatter
import app.settings.TeamLogoResolver
import java.io.Closeable
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/** An online device served by the backend stand-in, with the data and settings graphs the screens' view models take. */
class StandIn(val clock: MovingClock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))) : Closeable {
    val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The base URL property is set as soon as the server starts, before DataGraph below builds its
     * API client.
     */
    val server = BackendServer(0, clock).start().also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A shadow NetworkCapabilities with internet is set on the active network, so connectivity
     * checks report online.
     */
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!.also {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).setNetworkCapabilities(it.activeNetwork, capabilities)
    }
    val monitor = ConnectivityMonitor(NetworkChecker(connectivity), connectivity)
    val data = DataGraph(context, scope)
    val settings = Graph(context)
    val resources = ScheduleTextFormatter(context, settings.appInfo)
    val messaging = ConnectivityNotifier(monitor, resources)
    /**
     * Lazy: built only when a test first uses it, with its work in this scope.
     */
    val teamLogos by lazy { TeamLogoResolver(context, data.teamRecordsRepository, settings.appConfig, scope) }

    /** Runs [block] off the main thread while the main looper serves the view models' scopes. */
    fun <T> await(block: suspend () -> T): T {
        // The block runs on the scope's IO dispatcher, not on the caller's thread.
        val result = scope.async { block() }
        // Idles the main looper every 5 ms until the block completes, so work that the view models
        // post to the main thread can run.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // await rethrows the block's failure, if any, to the test.
        return runBlocking { result.await() }
    }

    /**
     * Closes the settings graph, cancels outstanding coroutines, then stops the server.
     */
    override fun close() {
        settings.close()
        scope.cancel()
        server.close()
    }
}

/** A test of the screens' view models against a fresh [StandIn], closed after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class StandInCase {
    /**
     * JUnit creates a new instance for each test, so each test gets its own StandIn.
     */
    protected val standIn = StandIn()
    protected val data = standIn.data
    protected val settings = standIn.settings

    @After
    fun tearDown() = standIn.close()
}
