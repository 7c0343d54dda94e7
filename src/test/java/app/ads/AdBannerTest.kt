/*
 * Renders AdBanner in a Robolectric ComponentActivity with a hand-wired AdSlotProvider, then
 * searches the window's view tree. Each test first gives the shadow network internet, then writes
 * an AdConfiguration into the repository's flow, and only then composes the banner. The first test
 * polls until a WebView appears and checks the URL it loaded. The second stores the purchase flag
 * before composing and checks that neither an AdView nor a WebView is ever added.
 */
package app.ads

import adprovider.LocalAdSlotProvider
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.gms.ads.AdView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdLoader2
import app.advertising.AdSlotProvider
import app.codec.AdRepository
import app.database.GameStore
import app.db.DatabaseHelper
import app.navigation.settle
import app.settings.ConnectivityMonitor
import app.settings.Graph
import app.settings.NetworkChecker
import app.storage.LocalStore
import app.support.AdSlotState
import app.support.TeamNameResolver
import app.codec.TeamRepository
import app.codec.WeekKeyRepository
import app.storage.TeamDatabase
import kotlinx.coroutines.Dispatchers
import com.selterex.domain.model.ads.AdConfiguration
import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.model.ads.AdType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A screen's banner: no network fills it, so the slot falls through to the house web banner; none once ads are removed. */
@RunWith(RobolectricTestRunner::class)
class AdBannerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = Graph(context)
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * One DatabaseHelper backs the GameStore behind adRepository and the TeamDatabase and
     * WeekKeyRepository inside the slot state, so all of them use the same database file named
     * after the package.
     */
    private val helper = DatabaseHelper(context, context.packageName + ".db", null, 28, 0)
    private val adRepository = AdRepository(GameStore(helper), LocalStore())
    private val adLoader = AdLoader2(context)
    /**
     * The ConnectivityMonitor wraps the shadowed ConnectivityManager, so online() decides what it
     * reports. adRepository is a field because the tests write its adConfigFlow directly.
     */
    private val provider = AdSlotProvider(
        adLoader, graph.appConfig, graph.settingsRepository,
        ConnectivityMonitor(NetworkChecker(connectivityManager), connectivityManager),
        adRepository, graph.tracker,
        AdSlotState().apply {
            adConfig = adLoader
            aliasNormalizer = graph.appInfo
            repository = graph.teamFavorites
            contentCache = TeamNameResolver(
                graph.appInfo,
                TeamRepository(graph.appInfo, TeamDatabase(helper, Dispatchers.IO), WeekKeyRepository(GameStore(helper), LocalStore())),
                graph.teamFavorites,
            )
        },
    )

    /**
     * JUnit creates a new instance for each test, so each test builds and closes its own Graph.
     */
    @After
    fun close() = graph.close()

    /**
     * Depth-first search. It returns the view itself when it matches, otherwise the first match
     * among the children in index order, and null for a leaf that does not match.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Gives the active network a capability set holding NET_CAPABILITY_INTERNET, so queries
     * against this ConnectivityManager report internet.
     */
    private fun online() {
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, internet)
    }

    private fun show(): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // AdBanner receives the provider only through LocalAdSlotProvider. The decor view is
            // returned so the caller can search the whole window.
            CompositionLocalProvider(LocalAdSlotProvider provides provider) {
                AdBanner(AdType.Banner, AdScreen.Team)
            }
        }
        return activity.window.decorView
    }

    @Test
    fun everyNetworkWithoutFillFallsThroughToTheHouseBanner() {
        online()
        // The waterfall under key b lists four codes. The test expects none of them to fill, so
        // the banner runs to the end of the list and lands on the web banner.
        adRepository.adConfigFlow.value = AdConfiguration(waterfalls = mapOf("b" to listOf("nb", "az", "am", "bf")))

        val root = show()
        var webView: WebView? = null
        // Runs at most 60 rounds of a 50 ms sleep plus settle(200). Once a WebView is found the
        // remaining rounds do nothing. If none appears, assertNotNull fails.
        repeat(60) {
            if (webView == null) {
                Thread.sleep(50)
                settle(200)
                webView = find(root, WebView::class.java)
            }
        }
        assertNotNull(webView)
        val url = shadowOf(webView).lastLoadedUrl
        // Only the path is compared, so a query string on the URL does not matter. The last
        // segment must equal Graph.appInfo.versionCode.
        assertEquals("/ad/app/wnba/g/${graph.appInfo.versionCode}", android.net.Uri.parse(url).path)
    }

    @Test
    fun noSlotLoadsOnceAdsAreRemoved() {
        online()
        // Awaited with runBlocking before show(), so the flag is already stored when the banner
        // first composes.
        kotlinx.coroutines.runBlocking { graph.settingsRepository.setPurchaseVerified(true) }
        adRepository.adConfigFlow.value = AdConfiguration(waterfalls = mapOf("b" to listOf("am", "bf")))

        val root = show()
        // There is nothing to wait for here, so the test runs a fixed ten rounds to let any load
        // start before checking that nothing was added.
        repeat(10) {
            Thread.sleep(50)
            settle(200)
        }
        assertNull(find(root, AdView::class.java))
        assertNull(find(root, WebView::class.java))
    }
}
