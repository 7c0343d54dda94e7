/*
 * Performs the same forwarding: billing events reach onPurchaseResult one by one, in the order the
 * flow emits them.
 */
package app.removeads

import kotlinx.coroutines.CoroutineScope

internal class PurchaseUpdatesCollector(
    private val viewModel: RemoveAdsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.billingClient.events.collect(viewModel::onPurchaseResult)
    }
}
