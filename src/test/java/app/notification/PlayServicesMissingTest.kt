/*
 * Checks the game page bell when Play services are not reported as available. No
 * PlayServicesAvailable shadow is installed here, so tapping Alerts shows an AlertDialog about
 * Google Play services. The game page stays up and no toggles open.
 */
package app.notification

import android.app.AlertDialog
import app.navigation.click
import app.navigation.screenText
import app.start.AppCase
import app.start.Host
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.deepLinkUri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** Where Play services are missing (as here), the game page's bell offers to get them and the sheet closes; the app goes on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayServicesMissingTest : AppCase(BackendServer(0, alert = null)) {
    @Test
    fun theBellOffersPlayServicesAndLeavesTheGamePageShown() {
        val game = server.season.games.first { it.day == 0 }
        val activity = Host.launch(Route.Screen.Game(game.id).deepLinkUri.toString())
        val page = listOf(game.home.name, game.away.name, "Matchup", "Plays", "Box Score", "Alerts")
        Host.load(30) { screenText(activity).containsAll(page) }

        click(activity, "Alerts")
        // Calls Host.load for 3 with no condition, giving the tap time to show the dialog.
        Host.load(3)
        // The cast fails the test if the latest dialog is not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(shadowOf(dialog).message.toString(), "won't run without Google Play services" in shadowOf(dialog).message.toString())
        val after = screenText(activity)
        // The same page texts remain as before the tap, with no Select all or Save left from a
        // sheet.
        assertTrue(after.toString(), after.containsAll(page) && "Select all" !in after && "Save" !in after)
    }
}
