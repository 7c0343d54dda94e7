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
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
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

/**
 * Also acts as the billing client's listener for both connection setup and purchase updates.
 */
class PurchaseManager(
    context: Context,
    private val appInfo: AppInfo,
    private val connectivityState: NetworkChecker,
    private val purchaseRepository: PurchaseRepository,
    private val logIdProvider: LogIdProvider,
    private val eventTracker: AnalyticsTracker,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : PurchasesUpdatedListener, BillingClientStateListener {
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    private var isConnected = false
    /**
     * Stops a second purchase query from starting when setup finishes again while one is still in
     * flight.
     */
    private var isQueryPending = false

    private val removeAdsProductId = if (appInfo.app.isCFB) {
        CFB_REMOVE_ADS_SKU
    } else {
        REMOVE_ADS_SKU
    }

    /**
     * Null until the first successful query. After that, true only if the remove-ads product is in
     * a purchased state.
     */
    private val _purchasesState = MutableStateFlow<Boolean?>(null)
    val purchasesFlow = _purchasesState.asStateFlow()
    /**
     * With no replay and no buffer, an error emitted while nothing is collecting is dropped.
     */
    private val _events = MutableSharedFlow<BillingError>()
    val events = _events.asSharedFlow()

    init {
        checkPurchases()
    }

    fun checkPurchases() {
        // Does nothing if already connected or the store is not Google.
        if (isConnected || !appInfo.store.isGoogle) return
        scope.launch {
            billingClient.startConnection(this@PurchaseManager)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            isConnected = true
            logMessage(logTag(this), "Billing client connected")
            scope.launch {
                if (!isQueryPending) {
                    isQueryPending = true
                    queryPurchases()
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() = Unit

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        scope.launch {
            // Runs a fresh query instead of using the delivered list, so the state covers all
            // subscriptions.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                purchases != null
            ) {
                queryPurchases()
            } else {
                _events.emit(billingResult.toBillingError())
            }
        }
    }

    fun queryPurchases() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { result, purchases ->
            isQueryPending = false
            // A failed query leaves the previous state unchanged.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Pending purchases do not count, so ads stay until payment completes.
                _purchasesState.value = purchases.any { purchase ->
                    purchase.products.contains(removeAdsProductId) &&
                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                }
            }
        }
    }

    /**
     * Response codes not listed here become Generic.
     */
    private fun BillingResult.toBillingError(): BillingError = when (responseCode) {
        BillingClient.BillingResponseCode.USER_CANCELED -> BillingError(BillingErrorType.UserCancelled)
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingError(BillingErrorType.AlreadyOwned)
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingError(BillingErrorType.PurchaseUnavailable)
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> BillingError(BillingErrorType.ItemUnavailable)
        else -> BillingError(BillingErrorType.Generic)
    }

    companion object {
        /**
         * These are compared against purchase product IDs, so they must match exactly.
         */
        const val REMOVE_ADS_SKU = "remove_ads"
        const val CFB_REMOVE_ADS_SKU = "remove_ads_cfb"
    }
}
