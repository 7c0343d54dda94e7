/*
 * Handles the answer to a query of the user's existing purchases. A successful answer restores
 * each purchase by processing it with the restore flag on the manager's dispatcher, one after
 * another. An empty list syncs the subscription through the repository and reports that there are
 * no purchases. Any other response code is mapped to an event and logged as an error.
 */
package app.billing

import app.logging.logInfo
import app.logging.logMessage
import app.logging.loggerFor
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PurchasesQueryHandler(
  private val billingResult: BillingResult,
  private val purchases: MutableList<Purchase>,
  private val viewModel: PurchaseManager,
) {
  suspend fun handle(scope: CoroutineScope) {
    loggerFor(scope)
      .logInfo("onQueryPurchasesResponse, billingResult: ${billingResult.responseCode}, $purchases")

    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      if (purchases.isNotEmpty()) {
        purchases.forEach { purchase ->
          withContext(viewModel.dispatcher) {
            PurchaseProcessor(purchase, viewModel, isRestore = true).process(this)
          }
        }
      } else {
        viewModel.purchaseRepository.syncSubscription()
        viewModel.mutableEvents.emit(DelegateState(Source.NoPurchases))
      }
    } else {
      viewModel.mutableEvents.emit(viewModel.mapBillingResult(billingResult))
      loggerFor(scope)
        .logMessage("onQueryPurchasesResponse, error: ${billingResult.responseCode}, ${billingResult.debugMessage}", true)
    }
  }
}
