/*
 * Builds InterstitialAdManager directly, with an AdSlotState wired the way the graph wires it. It
 * then asks checkShowInterstitial whether the start-up interstitial goes ahead under a given
 * frequency and purchase state. Each manager call first replaces the repository's AdConfiguration
 * with an interstitial waterfall and frequency, then constructs a fresh manager over that
 * repository, so every check reads the configuration set just before it. The shadow network
 * reports internet from init onward.
 */
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdLoader2
import app.ads2.InterstitialAdManager
import app.codec.AdRepository
import app.codec.TeamRepository
import app.codec.WeekKeyRepository
import app.database.GameStore
import app.db.DatabaseHelper
import app.settings.Graph
import app.settings.NetworkChecker
import app.storage.LocalStore
import app.storage.TeamDatabase
import app.support.AdSlotState
import app.support.TeamNameResolver
import com.selterex.domain.model.ads.AdConfiguration
import com.selterex.domain.model.ads.AdFrequency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The start's interstitial (StartupFlow.checkShowInterstitial) as the graph builds it. */
@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = Graph(context)
    /**
     * Shared by the GameStore behind adRepository and by the TeamDatabase and WeekKeyRepository
     * that the TeamNameResolver uses.
     */
    private val helper = DatabaseHelper(context, context.packageName + ".db", null, 28, 0)
    private val adRepository = AdRepository(GameStore(helper), LocalStore())
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * A set-up ComponentActivity is created with each instance because the manager takes an
     * activity as its first argument.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * adConfig is also passed to the manager, so the manager and the slot state use one AdLoader2.
     */
    private val adState = AdSlotState().apply {
        adConfig = AdLoader2(context)
        aliasNormalizer = graph.appInfo
        repository = graph.teamFavorites
        contentCache = TeamNameResolver(
            graph.appInfo,
            TeamRepository(graph.appInfo, TeamDatabase(helper, Dispatchers.IO), WeekKeyRepository(GameStore(helper), LocalStore())),
            graph.teamFavorites,
        )
    }

    init {
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, internet)
    }

    @After
    fun close() = graph.close()

    /**
     * firstAfterMinutes becomes AdFrequency's first value. Writing adConfigFlow before
     * construction means this manager reads this frequency, and no manager from an earlier call is
     * reused.
     */
    private fun manager(firstAfterMinutes: Int): InterstitialAdManager {
        adRepository.adConfigFlow.value = AdConfiguration(
            waterfalls = mapOf("i" to listOf("ami")),
            interstitialFrequency = AdFrequency(firstAfterMinutes, 60),
        )
        return InterstitialAdManager(
            activity, NetworkChecker(connectivityManager), adRepository, adState.adConfig, graph.settingsRepository, adState, graph.tracker,
        )
    }

    @Test
    fun interstitialWaitsForItsFrequencyAndNeverShowsOnceAdsAreRemoved() = runBlocking {
        // installed just now: not before the first hour
        assertFalse(manager(60).checkShowInterstitial())
        // due: the AdMob interstitial is asked for (the stand-in fills none)
        assertTrue(manager(0).checkShowInterstitial())
        // Idles the main looper so that work the ad request posted there runs before the purchase
        // flag changes.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        graph.settingsRepository.setPurchaseVerified(true)
        // With the purchase verified, the answer is false even with a zero first delay.
        assertFalse(manager(0).checkShowInterstitial())
    }
}
