/*
 * Drives AdController2 instances from an AdSlotProvider on the schedule placement and watches
 * their adStateStore as slots show, fail and refresh. scheduleSlots writes the waterfall into the
 * repository's config flow before asking for a controller, then sleeps so the controller has
 * rebuilt its waterfall. Failures go in through onAdEvent. The purchase flag is set through the
 * settings repository. AdRefreshTimer runs on the coroutine test scheduler's virtual clock. Each
 * test cancels its controller at the end.
 */
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdController2
import app.ads2.AdFailure
import app.ads2.AdLoader2
import app.ads2.AdPlacement
import app.ads2.AdState
import app.ads2.FooterPlacement
import app.ads3.AdRefreshTimer
import app.advertising.AdSlotProvider
import app.codec.AdRepository
import app.database.GameStore
import app.db.DatabaseHelper
import app.settings.ConnectivityMonitor
import app.settings.Graph
import app.settings.NetworkChecker
import app.storage.LocalStore
import app.support.AdSlotState
import com.selterex.domain.model.ads.AdConfiguration
import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.model.ads.AdSlot
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Banner slots as the graph joins them (switches 11, 27, 49 and createAdsState). */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = Graph(context)
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * A database file named after the package backs the repository whose adConfigFlow the tests
     * write.
     */
    private val adRepository = AdRepository(GameStore(DatabaseHelper(context, context.packageName + ".db", null, 28, 0)), LocalStore())
    private val adLoader = AdLoader2(context)
    private val provider = AdSlotProvider(
        adLoader, graph.appConfig, graph.settingsRepository,
        ConnectivityMonitor(NetworkChecker(connectivityManager), connectivityManager),
        adRepository, graph.tracker, AdSlotState(),
    )

    /**
     * Runs for every test, because JUnit creates a new instance per test. Each test therefore
     * starts with the active network reporting NET_CAPABILITY_INTERNET.
     */
    init {
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, internet)
    }

    @After
    fun close() = graph.close()

    /**
     * copy keeps the caller's other settings, such as the load and refresh seconds. It replaces
     * only the waterfalls, with a single list under key g, which the schedule controller reads.
     */
    private fun scheduleSlots(vararg codes: String, config: AdConfiguration = AdConfiguration()): AdController2 {
        adRepository.adConfigFlow.value = config.copy(waterfalls = mapOf("g" to codes.toList()))
        return provider.controller(AdPlacement.SCHEDULE, AdScreen.Schedule("today"), FooterPlacement, null).also {
            // its config collector rebuilds the waterfall once when it starts
            Thread.sleep(300)
        }
    }

    /**
     * Null when the state holds no slot, as after the waterfall is exhausted or when ads are
     * removed.
     */
    private fun AdController2.slot() = adStateStore.value.uniqueAdSlot?.adSlot

    @Test
    fun failedAdRollsToTheNextWaterfallItem() = runBlocking {
        val controller = scheduleSlots("am", "bf")
        controller.showNextAd(false)
        assertEquals(AdSlot.AdMobBanner, controller.slot())

        // A failure for the current slot moves the controller to the next item. The state changes
        // asynchronously, so the test waits up to five seconds with first instead of reading the
        // value at once.
        provider.onAdEvent(controller, AdScreen.Schedule("today"), AdSlot.AdMobBanner, AdFailure("no fill"))
        withTimeout(5_000) { controller.adStateStore.first { it.uniqueAdSlot?.adSlot == AdSlot.BackFillBanner } }

        provider.onAdEvent(controller, AdScreen.Schedule("today"), AdSlot.BackFillBanner, AdFailure("no fill"))
        // Failing the last item leaves no next slot. The state is flagged waterfallExhausted and
        // holds no slot.
        val state = withTimeout(5_000) { controller.adStateStore.first { it.waterfallExhausted } }
        assertNull(state.uniqueAdSlot)
        controller.cancel()
    }

    @Test
    fun noSlotOnceAdsAreRemoved() = runBlocking {
        // Set before the controller exists, so onResume already finds ads removed.
        graph.settingsRepository.setPurchaseVerified(true)
        val controller = scheduleSlots("am")
        controller.onResume()
        Thread.sleep(300)
        assertNull(controller.slot())
        assertTrue(provider.adsRemoved())
        controller.cancel()
    }

    @Test
    fun refreshTimerMovesOnAfterLoadTimeoutThenRefreshes() = runTest {
        val controller = scheduleSlots("am", "bf", config = AdConfiguration(adLoadSeconds = 10, adRefreshSeconds = 30))
        controller.showNextAd(false)
        val shown: AdState = controller.adStateStore.value

        // Running in backgroundScope puts the timer's delays on virtual time and ties it to the
        // test's lifetime.
        val timer = backgroundScope.launch { AdRefreshTimer(shown, controller)(this) }
        testScheduler.advanceTimeBy(9_999)
        assertEquals(AdSlot.AdMobBanner, controller.slot())
        // 9,999 ms is just under the 10-second adLoadSeconds, so AdMob is still shown. Two more
        // milliseconds pass the limit, and the timer moves to the backfill.
        testScheduler.advanceTimeBy(2)
        assertEquals(AdSlot.BackFillBanner, controller.slot())
        // the refresh resets the waterfall: its first item again
        testScheduler.advanceTimeBy(20_000)
        // Virtual time is now 30,001 ms, just past the 30-second refresh counted from the timer's
        // start. Counting from the backfill at 10 s would put the refresh at 40 s.
        assertEquals(AdSlot.AdMobBanner, controller.slot())
        timer.cancel()
        controller.cancel()
    }
}
