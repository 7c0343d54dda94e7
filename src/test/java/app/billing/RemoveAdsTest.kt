/*
 * Drives RemoveAdsViewModel and PurchaseManager with the real billing client and a local
 * BackendServer. Each test starts a fresh server, points the API base URL at it and builds the
 * graph, repository, manager and view model in that order. Tests feed purchase results straight
 * into onPurchasesUpdated. They then poll the view model's flows while idling the main looper, and
 * teardown clears the URL property.
 */
package app.billing

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.BASE_URL_PROPERTY
import app.api.createApiService
import app.codec.PurchaseRepository
import app.network.sync.RosterDataSource
import app.removeads.RemoveAdsViewModel
import app.settings.Graph
import app.settings.LogIdRepository
import app.settings.NetworkChecker
import app.settings.ScheduleTextFormatter
import app.settings2.PreferencesStore
import app.storage.LocalStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.navigation.screenText
import app.navigation.settle
import app.removeads.ui.ResizeCommand
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** The remove-ads sheet's purchase path with the real billing client (no store here) and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: BackendServer
    private lateinit var graph: Graph
    private lateinit var manager: PurchaseManager
    private lateinit var viewModel: RemoveAdsViewModel

    @Before
    fun start() {
        // A fresh server for each test; its base URL feeds the property set next.
        server = BackendServer(0).start()
        // Set before Graph and createApiService are built, so that their requests go to this
        // server.
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        graph = Graph(context)
        // The interceptor passes each request on unchanged.
        val api = createApiService(LocalStore().format(), isDebug = false) { it.proceed(it.request()) }
        // switches 62 and 63 of app/di/ServiceProvider
        val repository = PurchaseRepository(RosterDataSource(api, 2), graph.settingsRepository, graph.tracker)
        // Billing callbacks run on a CoroutineScope over Dispatchers.IO, so their results reach
        // the view model off the main thread.
        manager = PurchaseManager(
            context, graph.appInfo, NetworkChecker(context.getSystemService(ConnectivityManager::class.java)), repository,
            LogIdRepository(PreferencesStore(context)), graph.tracker, CoroutineScope(Dispatchers.IO), Dispatchers.IO,
        )
        viewModel = RemoveAdsViewModel(manager, graph.tracker, ScheduleTextFormatter(context, graph.appInfo), graph.appInfo)
        // Runs work that construction posted to the main looper before any test reads state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stop() {
        server.close()
        // Cleared so that a later test in the same process does not inherit this server's URL.
        System.clearProperty(BASE_URL_PROPERTY)
        graph.close()
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each time so that posted
     * updates land. On timeout it returns null, and the caller's assertion then fails.
     */
    private fun awaitMessage(): Int? {
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.message.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.message.value
    }

    @Test
    fun withoutAStoreTheSheetOffersNoPriceAndTheAppStaysUnpaid() {
        // With no store there are no product details, so the price is empty and the period keeps
        // its default text.
        assertEquals("", viewModel.state.value.price)
        assertEquals("per year", viewModel.state.value.period)
        assertEquals(null, manager.productDetails.value)
        assertFalse(graph.settingsRepository.isAdsEnabled)
    }

    @Test
    fun aPurchaseTheServerDoesNotVerifyKeepsTheAds() {
        // A purchase built from raw JSON with an empty signature; the package name matches the app
        // under test.
        val purchase = Purchase(
            """{"productId":"remove_ads","purchaseToken":"token-1","packageName":"${context.packageName}","purchaseState":0}""", "",
        )
        // An OK result carrying the purchase starts the path that sends the token to the server
        // for verification.
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))

        // The server does not verify it, so the view model shows the generic purchase error.
        assertEquals(R.string.purchase_error_generic, awaitMessage())
        // single() also asserts that exactly one purchase request reached the server.
        val form = server.received("/req/purchase").single().form
        assertEquals("token-1", form["token"])
        assertEquals("remove_ads", form["subId"])
        // A failed verification changes neither the ads setting nor the sheet, which stays open.
        assertFalse(graph.settingsRepository.isAdsEnabled)
        assertFalse(viewModel.state.value.closeScreen)
    }

    @Test
    fun aCancelledPurchaseEndsLoadingWithoutAMessage() {
        // Loading is set true first, so that the loop below can see the cancel clear it.
        viewModel.mutableLoading.value = true
        // A cancel carries no purchase list, which is why null is passed.
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls as awaitMessage does, but on loading, since a cancel sets no message.
        while (viewModel.loading.value && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(viewModel.loading.value)
        assertEquals(null, viewModel.message.value)
    }

    @Test
    fun theSheetShowsTheOfferFromTheBillingState() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ResizeCommand.RemoveAdsSheet(viewModel) {} }
        settle()
        // Only these three strings: the empty price adds no text.
        assertEquals(listOf("Remove ads", "per year", "Subscribe"), screenText(activity))
    }
}
