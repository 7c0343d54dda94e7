/*
 * Runs the app through Host against a BackendServer and drives the game alert sheet.
 * PlayServicesAvailable shadows GoogleApiAvailability so that it reports SUCCESS. PlayServicesCase
 * installs that shadow for the instrumented gms package and grants POST_NOTIFICATIONS before each
 * test. The two tests open the alert toggles from the game page bell and from a schedule row bell.
 */
package app.notification

import android.Manifest
import android.app.Application
import android.content.Context
import app.navigation.click
import app.navigation.screenText
import app.start.AppCase
import app.start.Host
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.deepLinkUri
import com.selterex.app.notification.SportsMessagingService
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.backend.BackendServer

/** A device whose Play services can deliver pushes. */
@Implements(GoogleApiAvailability::class)
class PlayServicesAvailable {
    /**
     * Answers SUCCESS for any context, so the app sees Play services as present.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/** A device whose Play services can deliver pushes and where notifications are allowed, as the alert sheets need. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PlayServicesAvailable::class], instrumentedPackages = ["com.google.android.gms.common"])
abstract class PlayServicesCase : AppCase(BackendServer(0, alert = null)) {
    /**
     * Granted before each test on the application context that Host uses.
     */
    @Before
    fun allowNotifications() = shadowOf(Host.context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
}

/** The game page's bell opens the alert toggles, and Save sends them to the server and says so. */
class NotificationSheetTest : PlayServicesCase() {
    @Test
    fun theGameBellShowsTheTogglesAndSaveSendsThem() {
        val game = server.season.games.first { it.day == 0 }
        // Launches straight onto the game page through its deep link.
        val activity = Host.launch(Route.Screen.Game(game.id).deepLinkUri.toString())
        Host.load(30) { "Alerts" in screenText(activity) && game.home.name in screenText(activity) }
        // Hands a new token to the messaging service. Waiting for a /req/push request ensures the
        // device is registered before the sheet opens, and gives the first request that the save
        // must add to.
        Robolectric.buildService(SportsMessagingService::class.java).create().get().onNewToken("device-1")
        Host.load(5) { server.received("/req/push").isNotEmpty() }
        val page = screenText(activity)

        click(activity, "Alerts")
        Host.load(5) { "Save" in screenText(activity) }
        // List minus set drops every entry that also appears on the page, leaving what the sheet
        // added. A sheet label equal to a page label would be dropped too.
        val sheet = screenText(activity) - page.toSet()
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Notifications", "Score change", "Period end", "Close game", "Overtime", "Game end", "Select all", "Save")))

        click(activity, "Select all")
        click(activity, "Save")
        Host.load(10) { screenText(activity).any { it.startsWith("Alerts updated") } }
        val sent = server.received("/req/push").last().body
        // More than one /req/push request means Save sent one beyond the token's, and its body
        // must name the game.
        assertTrue(sent, server.received("/req/push").size > 1 && "${game.id}" in sent)
        val after = screenText(activity)
        // The sheet has closed: the game page is back and the sheet's own buttons are gone.
        assertTrue(after.toString(), game.home.name in after && "Select all" !in after && "Save" !in after)
    }
}

/** A bell on a game row of the schedule that has not started opens that game's alert toggles. */
class ScheduleBellTest : PlayServicesCase() {
    @Test
    fun aScheduleRowsBellOpensTheGamesToggles() {
        val activity = Host.launch()
        Host.load(30) { "Tomorrow" in screenText(activity) }
        // Switches to Tomorrow, whose games have not started, so a row there shows the Game alerts
        // bell.
        click(activity, "Tomorrow")
        Host.load(10) { "Game alerts" in screenText(activity) }
        click(activity, "Game alerts")
        Host.load(5) { "Save" in screenText(activity) }
        assertTrue(screenText(activity).toString(), screenText(activity).containsAll(listOf("Notifications", "Game end", "Select all", "Save")))
    }
}
