package app.start

import app.navigation.screenText
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** The launcher's intent starts the app: the splash goes once the first load is in, and today's schedule shows the stand-in's games. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStartTest : AppCase() {
    @Test
    fun theLauncherOpensTodaysSchedule() {
        val activity = Host.launch()
        // the games that fit on the screen: both teams of at least one of today's games
        val today = server.season.games.filter { it.day == 0 }.map { game -> game.teams().map { it.name } }
        val shown = { today.any { screenText(activity).containsAll(it) } }
        Host.load(30) { shown() }
        val start = Host.startViewModel(activity)
        assertTrue(start.isReady.value)
        assertNull(start.routeState.value)
        assertTrue(screenText(activity).toString(), shown())
    }
}
