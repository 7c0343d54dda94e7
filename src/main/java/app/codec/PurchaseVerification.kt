/*
 * Runs one server check of a purchase and, only on an explicit true, marks it verified and ads
 * removed in the repository's stores.
 */
package app.codec

import app.logging.LogLevel
import app.network.sync.VerifyPurchaseSuspend
import app.logging.logger
import com.selterex.domain.model.app.App
import kotlinx.coroutines.CoroutineScope

class PurchaseVerification(
    private val repository2: PurchaseRepository,
    private val orderId: String,
    private val productId: String,
    private val purchaseToken: String,
    private val app: App,
    private val packageName: String
) {
    suspend fun verify(scope: CoroutineScope): Boolean? {
        try {
            // orderId holds the logId that the repository passes in.
            val isValid = VerifyPurchaseSuspend(repository2.source, purchaseToken, packageName, productId, orderId)()
            if (isValid == true) {
                repository2.billingClient.setPurchaseVerified(true)
                repository2.premiumState.setAdsRemovedFlag(true)
            }
            return isValid
        } catch (e: Throwable) {
            scope.logger().log(LogLevel.ERROR, "PurchaseRepository, verifyPurchase error", e)
            return null
        }
    }
}
