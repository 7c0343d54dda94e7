/*
 * Tracks whether the remove-ads purchase is owned, through Google Play Billing, and reports
 * purchase outcomes. Construction builds a BillingClient that calls back into this object, then
 * runs checkPurchases. A successful setup marks the client connected and starts StartupRefresh
 * unless a query is already pending. queryPurchases clears that pending flag, publishes ownership
 * to subscription and passes results to handler objects in the shared scope. mapBillingResult
 * turns response codes into PurchaseResult values.
 */
package app.billing

import android.content.Context
import app.nav.AppInfo
import app.nav.LogIdProvider
import app.codec.PurchaseRepository
import app.settings.NetworkChecker
import analytics.AnalyticsTracker
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.selterex.app.billing.PurchaseResult
import com.selterex.domain.model.app.isCFB
import com.selterex.domain.model.league.isGoogle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging.logMessage
import app.logging.logTag

class PurchaseManager(
    context: Context,
    internal val appInfo: AppInfo,
    internal val connectionState: NetworkChecker,
    internal val purchaseRepository: PurchaseRepository,
    internal val logIdProvider: LogIdProvider,
    internal val eventTracker: AnalyticsTracker,
    private val scope: CoroutineScope,
    internal val dispatcher: CoroutineDispatcher
) : PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * The listener is this object, so every purchase update arrives in onPurchasesUpdated; pending
     * one-time purchases are enabled.
     */
    val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()
    val client: BillingClient get() = billingClient

    /**
     * Set only after a successful setup and cleared on disconnect; while true, checkPurchases
     * returns at once.
     */
    private var isConnected = false
    /**
     * Set before StartupRefresh runs and cleared in the queryPurchases callback, so a second
     * successful setup before that query answers does not start another refresh.
     */
    internal var isQueryPending = false

    /**
     * Picked once at construction: the CFB app looks for remove_ads_cfb and every other app for
     * remove_ads.
     */
    internal val removeAdsProductId = if (appInfo.app.isCFB) {
        CFB_REMOVE_ADS_SKU
    } else {
        REMOVE_ADS_SKU
    }

    /**
     * Stays null until a query succeeds, then holds true or false; a failed query keeps the last
     * value.
     */
    private val _subscription = MutableStateFlow<Boolean?>(null)
    val subscription = _subscription.asStateFlow()

    /** The remove-ads product as the store describes it (price, offers); null until fetched. */
    internal val purchasesState = MutableStateFlow<ProductDetails?>(null)
    val purchasesFlow = purchasesState.asStateFlow()
    val productDetails get() = purchasesFlow
    /**
     * With no replay or buffer, a result emitted while nothing collects events is dropped, and
     * emit waits until the current collectors take it.
     */
    internal val mutableEvents = MutableSharedFlow<PurchaseResult>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Runs after every property above is set, so the coroutine launched here sees the built client
     * and flows.
     */
    init {
        checkPurchases()
    }

    fun checkPurchases() {
        // Non-Google stores never launch the collector, and a connected client does not launch a
        // second one.
        if (isConnected || !appInfo.store.isGoogle()) return
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = OwnerCollector(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            isConnected = true
            logMessage(logTag(this), "Billing client connected")
            scope.launch {
                if (!isQueryPending) {
                    isQueryPending = true
                    StartupRefresh(this@PurchaseManager).refresh(this)
                }
            }
        }
    }

    /**
     * Clearing isConnected lets a later checkPurchases launch again; reconnecting is left to
     * DelayedReconnect.
     */
    override fun onBillingServiceDisconnected() {
        isConnected = false
        scope.launch { DelayedReconnect(this@PurchaseManager).reconnect() }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        scope.launch {
            PurchasesUpdateHandler(billingResult, purchases, this@PurchaseManager).handle(this)
        }
    }

    fun queryProductDetails() = queryPurchases()

    fun queryPurchases() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { result, purchases ->
            isQueryPending = false
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Example on a non-CFB app: one purchase listing remove_ads in state PENDING gives
                // false, and the same purchase in state PURCHASED gives true.
                _subscription.value = purchases.any { purchase ->
                    purchase.products.contains(removeAdsProductId) &&
                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                }
            }
            // The purchases found are verified with the server; none clears the paid flag.
            scope.launch { PurchasesQueryHandler(result, purchases, this@PurchaseManager).handle(this) }
        }
    }

    /**
     * FEATURE_NOT_SUPPORTED and BILLING_UNAVAILABLE both map to PurchaseUnavailable; every other
     * unlisted code, OK included, falls to Generic.
     */
    fun mapBillingResult(result: BillingResult): PurchaseResult = when (result.responseCode) {
        BillingClient.BillingResponseCode.USER_CANCELED -> DelegateState(Source.UserCancelled)
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> DelegateState(Source.AlreadyOwned)
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> DelegateState(Source.PurchaseUnavailable)
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> DelegateState(Source.ItemUnavailable)
        else -> DelegateState(Source.Generic)
    }

    companion object {
        const val REMOVE_ADS_SKU = "remove_ads"
        const val CFB_REMOVE_ADS_SKU = "remove_ads_cfb"
    }
}
