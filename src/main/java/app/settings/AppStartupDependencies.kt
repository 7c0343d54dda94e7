/*
 * Bundles what startup work needs: an optional activity, the review and interstitial ad providers
 * fetched on demand through javax.inject.Provider, and the server alert provider held directly.
 */
package app.settings

import androidx.activity.ComponentActivity
import app.ads2.InterstitialAdManager as InterstitialAdProvider
import app.settings.AlertInfoProvider as ServerAlertProvider
import app.settings.ReviewRequester as AppReviewProvider
import javax.inject.Provider

class AppStartupDependencies(
    @JvmField val activity: ComponentActivity?,
    @JvmField val appReviewProvider: Provider<AppReviewProvider>,
    @JvmField val serverAlertProvider: ServerAlertProvider,
    @JvmField val interstitialAdProvider: Provider<InterstitialAdProvider>
)
