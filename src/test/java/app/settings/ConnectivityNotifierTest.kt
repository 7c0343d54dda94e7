/*
 * Checks that ConnectivityNotifier emits the offline snackbar at most once a minute. Robolectric
 * shadows set the network state and advance the system clock. The collector starts undispatched,
 * so it subscribes to messageFlow before the first notifyIfOffline call. Two offline calls right
 * away and one more 59 seconds later give a single message. Two more seconds, 61 in all, give a
 * second message.
 */
package app.settings

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConnectivityNotifierTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // switches 37, 42, 47 and 53 of app/di/ServiceProvider
    private val connectivityState = NetworkChecker(connectivityManager)
    private val notifier = ConnectivityNotifier(
        ConnectivityMonitor(connectivityState, connectivityManager),
        ScheduleTextFormatter(context, AppInfoImpl(context)),
    )

    @Test
    fun offlineMessageAtMostOnceAMinute() = runBlocking {
        val messages = mutableListOf<SnackbarState>()
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { notifier.messageFlow.collect { messages += it } }

        // online: nothing to say
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network gets the internet capability, so notifyIfOffline treats the device as
        // online and emits nothing.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, internet)
        notifier.notifyIfOffline()
        assertEquals(0, messages.size)

        // Clearing the active network info takes the device offline for the calls below.
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        notifier.notifyIfOffline()
        notifier.notifyIfOffline()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(59))
        notifier.notifyIfOffline()
        assertEquals(listOf(SnackbarState("No internet connection", "Dismiss", maxLines = 2)), messages)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        notifier.notifyIfOffline()
        assertEquals(2, messages.size)
        // Cancels the collector so runBlocking can return.
        collector.cancel()
    }
}
