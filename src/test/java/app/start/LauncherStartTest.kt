package app.start

import app.api.BASE_URL_PROPERTY
import app.navigation.screenText
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/** The launcher's intent starts the app: the splash goes once the first load is in, and today's schedule shows the stand-in's games. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStartTest {
    private val server = BackendServer(0).start().also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }

    @After
    fun close() = server.close()

    @Test
    fun theLauncherOpensTodaysSchedule() {
        val activity = Host.launch()
        val playing = server.season.games.filter { it.day == 0 }.flatMap { game -> game.teams().map { it.name } }
        Host.load(30) { screenText(activity).containsAll(playing) }
        val start = Host.startViewModel(activity)
        assertTrue(start.isReady.value)
        assertNull(start.routeState.value)
        assertTrue(screenText(activity).toString(), screenText(activity).containsAll(playing))
    }
}
