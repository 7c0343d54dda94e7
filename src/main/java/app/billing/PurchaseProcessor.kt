/*
 * Turns one billing purchase into an event on the purchase manager's event stream, acting only
 * when the purchase includes the remove-ads product. A purchased state is verified on the
 * manager's dispatcher, then reported as a flag event carrying the restore flag, or as a generic
 * delegate event if verification fails. Pending and other states emit their own events.
 */
package app.billing

import app.nav.AnalyticsEvent
import app.logging.logMessage
import app.logging.loggerFor
import com.android.billingclient.api.Purchase
import com.selterex.app.billing.PendingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PurchaseProcessor(
  private val purchase: Purchase,
  private val viewModel: PurchaseManager,
  private val isRestore: Boolean,
) {
  suspend fun process(scope: CoroutineScope) {
    val productIds = purchase.products

    if (productIds.contains(viewModel.removeAdsProductId)) {
      when (purchase.purchaseState) {
        Purchase.PurchaseState.PURCHASED -> {
          // The shared pending flag stops a second purchased entry from starting verification
          // while one is running; that early return emits no event at all.
          if (viewModel.isQueryPending) return
          viewModel.isQueryPending = true
          val isVerified =
            withContext(viewModel.dispatcher) {
              PurchaseVerifier(viewModel, purchase).verify()
            }
          viewModel.isQueryPending = false

          if (isVerified) {
            loggerFor(scope).logMessage("handlePurchase, Purchase Successful", true)
            // Only new purchases, not restores, send an analytics purchase event, priced from the
            // details fetched earlier.
            if (!isRestore) {
              val purchases = viewModel.purchasesState.value
              val purchaseId = purchases?.productId ?: ""
              // Price micros are divided by one million, so 4990000 micros becomes 4.99; missing
              // details give an amount of zero.
              val purchaseAmount =
                purchases?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros?.div(1_000_000f) ?: 0f
              val purchaseCurrency =
                purchases?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode ?: ""
              viewModel.eventTracker.dispatchEvent(
                event = AnalyticsEvent.Purchase,
                attr = mapOf(
                  "item_id" to purchaseId,
                  "value" to purchaseAmount,
                  "currency" to purchaseCurrency
                )
              )
            }
            viewModel.mutableEvents.emit(FlagState(isRestore))
          } else {
            viewModel.mutableEvents.emit(DelegateState(Source.Generic))
          }
        }
        Purchase.PurchaseState.PENDING -> {
          loggerFor(scope).logMessage("handlePurchase, Purchase Pending", true)
          viewModel.mutableEvents.emit(PendingState)
        }
        else -> {
          loggerFor(scope).logMessage("handlePurchase, Purchase Error", true)
          viewModel.mutableEvents.emit(DelegateState(Source.Generic))
        }
      }
    }
  }
}
