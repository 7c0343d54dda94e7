/*
 * Checks that the app's dependency graph hands the push service and the widget entry point the
 * very instances it holds itself. A BackendServer is started before each test and its URL is
 * published through a system property, so network clients the graph builds point at it; the
 * property is cleared and the server closed after each test.
 */
package app.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.widget.schedule.WidgetEntryPoint
import com.selterex.app.ScoresApplication
import com.selterex.app.notification.SportsMessagingService
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** What the app's own graph hands to the push service and the widget (app/di/ServiceModule). */
@RunWith(RobolectricTestRunner::class)
class GraphEntryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Read on each access from the application object rather than cached in the test.
     */
    private val graph get() = (context as ScoresApplication).appComponent
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer(0).start()
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(BASE_URL_PROPERTY)
    }

    @Test
    fun aNewTokenReachingTheServiceIsStoredInTheGraphsRepository() = runBlocking {
        val service = Robolectric.buildService(SportsMessagingService::class.java).create().get()

        service.onNewToken("graph-token")

        val tokens = graph.pushTokenRepository.get()
        assertSame(tokens, service.pushTokenRepository)
        // The token is stored asynchronously, so the test polls every 20 ms for up to 10 s until
        // the repository reports it.
        withTimeout(10_000) { while (tokens.getCurrentToken()?.value != "graph-token") delay(20) }
    }

    @Test
    fun theWidgetsEntryPointHandsTheGraphsHolder() {
        val holder = EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).widgetHolder()

        // assertSame demands the one instance the graph holds, not just an equal object.
        assertSame(graph.widgetHolder.get(), holder)
    }
}
