/*
 * Hands each billing event to the view model's onPurchaseResult for as long as the collecting
 * coroutine runs.
 */
package app.removeads

import kotlinx.coroutines.CoroutineScope

internal class PurchaseStatusCollector(
    private val viewModel: RemoveAdsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.billingClient.events.collect(viewModel::onPurchaseResult)
    }
}
