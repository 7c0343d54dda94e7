package app.codec

import analytics.AnalyticsTracker
import app.network.sync.RosterDataSource
import app.settings.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PurchaseRepository(
    val source: RosterDataSource,
    val billingClient: SettingsRepository,
    val premiumState: AnalyticsTracker
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun syncSubscription() {
        // Clears both flags. PurchaseVerification turns them back on only when verification
        // returns true.
        billingClient.setPurchaseVerified(false)
        premiumState.setAdsRemovedFlag(false)
    }
}
