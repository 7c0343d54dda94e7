/*
 * Fetches the remove-ads product details on the manager's dispatcher, then starts the manager's
 * product details query.
 */
package app.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class StartupRefresh (private val viewModel: PurchaseManager) {
    suspend fun refresh(scope: CoroutineScope) {
      withContext(viewModel.dispatcher) {
        ProductDetailsFetcher(viewModel).fetch(this)
      }
      viewModel.queryProductDetails()
    }
}
