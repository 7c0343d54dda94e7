/*
 * Verifies purchases on the IO dispatcher by handing this repository to PurchaseVerification,
 * which sets the verified and ads-removed flags when the check passes. syncSubscription clears
 * those flags.
 */
package app.codec

import analytics.AnalyticsTracker
import app.network.sync.RosterDataSource
import app.settings.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import com.selterex.domain.model.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseRepository(
    val source: RosterDataSource,
    val billingClient: SettingsRepository,
    val premiumState: AnalyticsTracker
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The server's word on a purchase: true verified, false not, null when it could not be asked. */
    suspend fun verify(purchaseToken: String, purchasePackage: String, productId: String, app: App, logId: String): Boolean? =
        withContext(dispatcher) {
            PurchaseVerification(this@PurchaseRepository, logId, productId, purchaseToken, app, purchasePackage).verify(this)
        }

    suspend fun syncSubscription() {
        // Both flags are reset together: the same pair that a verified purchase sets to true.
        billingClient.setPurchaseVerified(false)
        premiumState.setAdsRemovedFlag(false)
    }
}
