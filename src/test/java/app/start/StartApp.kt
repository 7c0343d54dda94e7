package app.start

import app.api.BASE_URL_PROPERTY
import app.navigation.savePng
import app.navigation.screenText
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/**
 * The start command (README), not part of the test run: starts the backend stand-in, lets
 * Robolectric create the manifest's Application, launches MainActivity as the launcher does (or with
 * the deep link -Dstart.uri=...), lets it load, then prints the screen's text and saves
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        BackendServer(System.getProperty("backend.port")?.toInt() ?: 0).start().use { server ->
            System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
            val uri = System.getProperty("start.uri").orEmpty()
            val activity = Host.launch(uri)
            // The app loads from the server on its own threads: give them real time between frames.
            Host.load(System.getProperty("start.seconds")?.toInt() ?: 8)
            println("---- ${activity.javaClass.simpleName} ${if (uri.isBlank()) "(launcher)" else uri}")
            screenText(activity).forEach(::println)
            val png = File("target/start.png")
            savePng(activity, png)
            println("---- saved ${png.absolutePath}")
        }
    }
}
