/*
 * Queries the billing client for details of the single remove-ads subscription product and
 * publishes the matching details into the purchase manager's purchases state. The callback-based
 * query becomes a suspending wait, so fetch returns only after the billing client has answered.
 */
package app.billing

import app.logging.logInfo
import app.logging.loggerFor
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class ProductDetailsFetcher(private val viewModel: PurchaseManager) {
  suspend fun fetch(scope: CoroutineScope) {
    val products: List<QueryProductDetailsParams.Product> =
      listOf(
        QueryProductDetailsParams.Product
          .newBuilder()
          .setProductId(viewModel.removeAdsProductId)
          .setProductType("subs")
          .build()
      )

    val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()

    // Bridges the callback-based query into a suspending call.
    val deferred = CompletableDeferred<ProductDetailsResult>()
    // The callback completes the deferred once, pairing the billing result with whatever details
    // list came back.
    viewModel.billingClient.queryProductDetailsAsync(params) { billingResult, productDetails ->
      deferred.complete(
        ProductDetailsResult(billingResult, productDetails.productDetailsList)
      )
    }
    val (_, productDetails) = deferred.await()
    productDetails!!.forEach { details ->
      loggerFor(scope).logInfo("productDetails: $details")
      // Only the entry whose id equals the remove-ads id is emitted; every entry is still logged.
      if (details.productId == viewModel.removeAdsProductId) {
        viewModel.purchasesState.emit(details)
      }
    }
  }
}
