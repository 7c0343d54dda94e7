package app.start

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.flows.StartViewModel
import app.navigation.settle
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/**
 * The host's part of a start, as a device does it: the manifest's content providers are created
 * (androidx.startup's initializers, Firebase) on an online device, then the activity that the
 * launcher's intent, or a deep link, resolves to is launched.
 */
object Host {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The Compose views of the app's windows (Robolectric draws no window, which is where a device lays them out). */
    private val composeViews = mutableListOf<ViewRootForTest>()

    fun launch(uri: String? = null): Activity {
        online()
        ViewRootForTest.onViewCreatedCallback = { composeViews += it }
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        val intent = if (uri.isNullOrBlank()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        }.setPackage(context.packageName)
        val target = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
    }

    /** Lets the app load from the server on its own threads for up to [seconds], until [done]. */
    fun load(seconds: Int, done: () -> Boolean = { false }) {
        repeat(seconds * 5) {
            settle(100)
            // A device draws each changed window at its next frame, measuring and placing what changed.
            composeViews.filter { it.view.isAttachedToWindow }.forEach { it.measureAndLayoutForTest() }
            if (done()) return
            Thread.sleep(100)
        }
    }

    fun startViewModel(activity: Activity): StartViewModel =
        ViewModelProvider(activity as ViewModelStoreOwner)[StartViewModel::class.java]

    private fun online() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }
}

/** A test of the app as the host starts it, served by [server], a fresh backend stand-in on a free port. */
@RunWith(RobolectricTestRunner::class)
abstract class AppCase(server: BackendServer = BackendServer(0)) {
    protected val server = server.start().also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }

    @After
    fun close() = server.close()
}
