package app.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.navigation.savePng
import app.navigation.screenText
import app.navigation.settle
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            val uri = System.getProperty("start.uri").orEmpty()
            val intent = if (uri.isBlank()) {
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            }.setPackage(context.packageName)
            val target = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
            // The app loads from the server on its own threads: give them real time between frames.
            repeat((System.getProperty("start.seconds")?.toInt() ?: 8) * 5) {
                settle(100)
                Thread.sleep(100)
            }
            println("---- ${activity.javaClass.simpleName} ${if (uri.isBlank()) "(launcher)" else uri}")
            screenText(activity).forEach(::println)
            val png = File("target/start.png")
            savePng(activity, png)
            println("---- saved ${png.absolutePath}")
        }
    }
}
