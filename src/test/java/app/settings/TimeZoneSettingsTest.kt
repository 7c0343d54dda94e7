/*
 * Checks that TimeZoneSettings applies a chosen zone to the JVM default, stores it so a fresh
 * instance restores it at start, and returns to the device zone when set to automatic. The device
 * zone is simulated by setting the default to America/Chicago before each step. tearDown calls
 * setDefault(null), so later tests see the system zone again.
 */
package app.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.codec.DataGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class TimeZoneSettingsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val scope = CoroutineScope(SupervisorJob())
    private val device = TimeZone.getTimeZone("America/Chicago")

    @After
    fun tearDown() {
        scope.cancel()
        TimeZone.setDefault(null)
    }

    @Test
    fun chosenZoneAppliedStoredAndRestored() = runBlocking {
        TimeZone.setDefault(device)
        val graph = Graph(context)
        // switch 22 of app/di/ServiceProvider, with the calendar of switch 23
        val timeZones = TimeZoneSettings(graph.channelSettingDataSource, DataGraph(context, scope).calendarRepository, graph.tracker, scope)

        // SetTimezone builds a callable, and invoking it updates both the JVM default zone and
        // zoneFlow.
        SetTimezone(timeZones, "Asia/Tokyo")()
        assertEquals("Asia/Tokyo", TimeZone.getDefault().id)
        assertEquals("Asia/Tokyo", timeZones.zoneFlow.value)

        // the next start applies the stored zone
        TimeZone.setDefault(device)
        // This is a new TimeZoneSettings over the same channel settings, so the restored zone can
        // only come from what was stored.
        SyncRemoteTimezone(TimeZoneSettings(graph.channelSettingDataSource, DataGraph(context, scope).calendarRepository, graph.tracker, scope))()
        assertEquals("Asia/Tokyo", TimeZone.getDefault().id)

        // automatic: back to the zone the device had
        SetTimezone(timeZones, null)()
        assertEquals(device, TimeZone.getDefault())
        // The last tracked event records "auto" for the automatic choice.
        assertEquals(mapOf("timezone" to "auto"), graph.events.last().second)
    }
}
