/*
 * Launches the app on a finished game's link through AppCase's Host, presses Share and checks the
 * chooser it starts: a send of a PNG through the app's FileProvider. Native graphics mode lets
 * Robolectric draw real bitmaps for the shared image.
 */
package app.game

import android.content.Intent
import android.net.Uri
import app.navigation.click
import app.navigation.screenText
import app.start.AppCase
import app.start.Host
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A finished game's page, opened by its link: the bar's share sends the game's image through the chooser. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameShareTest : AppCase() {
    @Test
    fun shareStartsTheChooserWithTheImagesContentUri() {
        // A game the season marks complete at the current instant.
        val game = server.season.games.first { server.season.state(it, Instant.now()).complete }
        val activity = Host.launch("https://sports.example/wnba/game/${game.id}")
        // Waits until the page has loaded far enough to show Share.
        Host.load(30) { "Share" in screenText(activity) }
        click(activity, "Share")
        val started = shadowOf(activity.application)
        var chooser: Intent? = null
        // Polls until an activity start is recorded, keeping that intent as the chooser.
        Host.load(10) { started.nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        // The untyped getParcelableExtra is deprecated, hence the suppressions here and below.
        @Suppress("DEPRECATION")
        val send = chooser?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Intent.ACTION_SEND, send?.action)
        assertEquals("image/png", send?.type)
        @Suppress("DEPRECATION")
        assertEquals(Uri.parse("content://${activity.packageName}.fileprovider/shared/game.png"), send?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
