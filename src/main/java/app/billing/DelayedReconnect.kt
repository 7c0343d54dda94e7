/*
 * Suspends two seconds, then asks the purchase manager to check purchases again.
 */
package app.billing

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

class DelayedReconnect(
  private val viewModel: PurchaseManager,
) {
  suspend fun reconnect() {
    delay(2.toDuration(DurationUnit.SECONDS))
    viewModel.checkPurchases()
  }
}
