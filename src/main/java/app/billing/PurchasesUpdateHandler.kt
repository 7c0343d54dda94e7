/*
 * Handles a purchase update: an OK code with purchases processes each one in turn on the manager's
 * dispatcher as a new purchase, not a restore.
 */
package app.billing

import app.logging.logMessage
import app.logging.loggerFor
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PurchasesUpdateHandler(
  private val billingResult: BillingResult,
  private val purchases: MutableList<Purchase>?,
  private val viewModel: PurchaseManager,
) {
  suspend fun handle(scope: CoroutineScope) {
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null && purchases.isNotEmpty()
    ) {
      purchases.forEach { purchase ->
        withContext(viewModel.dispatcher) {
          PurchaseProcessor(purchase, viewModel, isRestore = false).process(this)
        }
      }
    } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
      // An already owned item triggers the manager's product details query instead of an error
      // event.
      viewModel.queryProductDetails()
    } else {
      // Any other code, including OK with a null or empty list, becomes a mapped event plus an
      // error log.
      viewModel.mutableEvents.emit(viewModel.mapBillingResult(billingResult))
      loggerFor(scope)
        .logMessage("onPurchasesUpdated, error: ${billingResult.responseCode}, ${billingResult.debugMessage}", true)
    }
  }
}
