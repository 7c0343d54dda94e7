/*
 * Launches the app, gives the messaging service a device token, goes through Menu to the team
 * list, and counts the muted bells. It then opens one row's alert sheet, selects every alert and
 * saves. The check compares the bells after the save with that first count.
 */
package app.teamlist

import app.navigation.click
import app.navigation.screenText
import app.notification.PlayServicesCase
import app.start.Host
import com.selterex.app.notification.SportsMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** A team's alerts saved from the team list show on that team's row as a set bell. */
class TeamListBellTest : PlayServicesCase() {
    @Test
    fun aSavedTeamAlertSetsThatRowsBell() {
        val activity = Host.launch()
        Robolectric.buildService(SportsMessagingService::class.java).create().get().onNewToken("device-1")
        Host.load(30) { "Menu" in screenText(activity) }
        click(activity, "Menu")
        Host.load(5) { "Teams" in screenText(activity) }
        click(activity, "Teams")
        Host.load(10) { "🔕" in screenText(activity) }
        val bells = screenText(activity).filter { it == "🔕" }.size

        click(activity, "🔕")
        Host.load(5) { "Save" in screenText(activity) }
        click(activity, "Select all")
        click(activity, "Save")
        Host.load(10) { screenText(activity).any { it.startsWith("Alerts updated") } }
        Host.load(5) { "🔔" in screenText(activity) }
        // The muted count was taken before the save, so this expects exactly one ringing bell and
        // one fewer muted bell; with 12 muted before, the expected pair is 1 and 11.
        assertEquals(listOf(1, bells - 1), listOf("🔔", "🔕").map { bell -> screenText(activity).count { it == bell } })
    }
}
