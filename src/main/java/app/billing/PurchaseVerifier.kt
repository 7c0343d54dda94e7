/*
 * Checks one purchase by passing its token and package, the remove-ads product id, the app and a
 * fresh log id to the purchase repository. Both a false and a null answer count as unverified.
 */
package app.billing

import app.settings.AppInfoImpl
import app.settings.LogIdRepository as LogIdProviderImpl
import com.android.billingclient.api.Purchase

class PurchaseVerifier(
  private val viewModel: PurchaseManager,
  private val purchase: Purchase,
) {
  suspend fun verify(): Boolean {
    val token = purchase.purchaseToken
    val packageName = purchase.packageName

    val isVerified = viewModel.purchaseRepository.verify(
      purchaseToken = token,
      purchasePackage = packageName,
      productId = viewModel.removeAdsProductId,
      app = (viewModel.appInfo as AppInfoImpl).app,
      logId = (viewModel.logIdProvider as LogIdProviderImpl).createId()
    )

    return isVerified == true
  }
}
