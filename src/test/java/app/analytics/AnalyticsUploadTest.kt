/*
 * Follows ad revenue from AnalyticsTracker into the pending entries of AnalyticsRepository, and
 * from there to the server's /req/analytics endpoint. start() launches a BackendServer, points
 * BASE_URL_PROPERTY at it, and wires a repository, observer and tracker by hand. The first test
 * uses the application's own component instead; the second uses the hand-wired set. Entries stay
 * queued until an upload succeeds. The first test waits for the queue to drain after onStop. The
 * second shows that a failed upload keeps its entry.
 */
package app.analytics

import analytics.AnalyticsObserver
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.analytics2.AnalyticsRepository
import app.api.BASE_URL_PROPERTY
import app.api.createApiService
import app.attribution.FirebaseAttribution
import app.nav.Generic
import app.network.sync.ApiServices
import app.settings.AppInfoImpl
import app.settings.LogIdRepository
import app.settings.SessionTracker
import app.settings2.PreferencesStore
import app.storage.LocalStore
import com.google.firebase.FirebaseApp
import com.selterex.app.ScoresApplication
import com.selterex.domain.model.ads.AdScreen
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Ad revenue through the app's tracker to the queue, and the worker WorkManager runs with the app's factory uploads it to the stand-in's /req/analytics. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsUploadTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: BackendServer
    private lateinit var repository: AnalyticsRepository
    private lateinit var observer: AnalyticsObserver
    private lateinit var tracker: AnalyticsTracker

    @Before
    fun start() {
        server = BackendServer(0).start()
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        // The interceptor lambda passes each request on unchanged.
        val api = createApiService(LocalStore().format(), isDebug = false) { it.proceed(it.request()) }
        // switches 8-10 of app/di/ServiceProvider
        val logDataSource = PreferencesStore(context)
        repository = AnalyticsRepository(ApiServices(api, LocalStore(), 1), LogIdRepository(logDataSource), SessionTracker(logDataSource, Dispatchers.IO))
        // Dispatchers.Unconfined starts the observer's coroutines on the calling thread, up to
        // their first suspension.
        observer = AnalyticsObserver(context, repository, CoroutineScope(Dispatchers.Unconfined))
        // as switch 17 builds it: Firebase first, then the observer; Firebase also takes the crash keys
        FirebaseApp.initializeApp(context)
        val firebase = FirebaseAttribution(Dispatchers.IO)
        tracker = AnalyticsTracker(AppInfoImpl(context), listOf(firebase, observer), listOf(firebase))
    }

    @After
    fun stop() {
        server.close()
        // System properties are JVM-wide, so this one is cleared after every test and later tests
        // do not get a closed server's address.
        System.clearProperty(BASE_URL_PROPERTY)
    }

    private val owner = object : LifecycleOwner {
        // createUnsafe skips LifecycleRegistry's main-thread checks. This owner only serves as the
        // argument to onStop.
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @Test
    fun adRevenueIsQueuedAndTheWorkerUploadsIt() {
        // the app's own graph: WorkManager starts on demand with the graph's worker factory (ScoresApplication)
        val graph = (context as ScoresApplication).appComponent
        val repository = graph.scheduleSource.get()
        val observer = graph.appAnalytics.get()
        // These locals shadow the fields built in start(). start() still runs first, so the server
        // the assertions read is the one it started.
        val tracker = graph.tracker.get()

        tracker.trackUserProperty("favoriteTeam", "Lynx")
        tracker.trackScreen(Generic("scores"))
        tracker.trackAdRevenue(0.25f, AdScreen.Schedule("today"), "USD", "banner", "unit-1")
        // without an ad unit the revenue is dropped
        tracker.trackAdRevenue(0.5f, AdScreen.Game, "USD", "banner", null)
        val saved = System.currentTimeMillis() + 5_000
        // Polls every 20 ms, for up to five seconds, until the first entry is queued. The extra
        // 200 ms gives a wrongly queued second entry time to appear before the count.
        while (repository.pendingEntries.isEmpty() && System.currentTimeMillis() < saved) Thread.sleep(20)
        Thread.sleep(200)
        // Of the four calls, only the revenue with unit-1 is queued. The user property and screen
        // add no pending entry, and the revenue without a unit is dropped.
        assertEquals(1, repository.pendingEntries.size)

        observer.onStop(owner)
        val deadline = System.currentTimeMillis() + 15_000
        // Idles the main looper on each pass so work posted there can run. It stops when the queue
        // empties or after 15 seconds.
        while (repository.pendingEntries.isNotEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // single() requires exactly one request to /req/analytics, so the entry went up in one
        // batch.
        val request = server.received("/req/analytics").single().json.jsonObject
        assertEquals(12, request["d"]!!.jsonPrimitive.content.length)
        val entry = request["p"]!!.jsonArray.single().jsonObject
        assertEquals("unit-1", entry["reportTag"]!!.jsonPrimitive.content)
        // AdScreen.Schedule("today") is sent as s|today.
        assertEquals("s|today", entry["screen"]!!.jsonPrimitive.content)
        assertTrue(repository.pendingEntries.isEmpty())
    }

    @Test
    fun aFailedUploadKeepsTheEntries() {
        tracker.trackAdRevenue(0.25f, AdScreen.News, "USD", "native", "unit-2")
        server.close()
        // Closing the server first makes upload throw IOException, and the entry stays pending
        // afterwards.
        assertThrows(IOException::class.java) { runBlocking { repository.upload() } }
        assertEquals(1, repository.pendingEntries.size)
    }
}
