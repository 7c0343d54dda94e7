/*
 * Receives the interstitial load result and reports AdFailure or AdLoaded to the handler. A loaded
 * ad is shown right away in the given activity.
 */
package ads

import app.ads2.AdFailure
import app.ads2.AdInterstitialHandler
import app.ads2.AdLoaded
import app.revenue.RevenueForwarder
import app.paid.PaidEventReporter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CoroutineScope

class InterstitialLoadCallback(
    private val callback: AdInterstitialHandler,
    private val factory: AdRequestFactory,
    private val activity: androidx.activity.ComponentActivity,
    private val scope: CoroutineScope,
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callback.invoke(AdFailure(loadAdError.toString()))
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        callback.invoke(AdLoaded)

        interstitialAd.fullScreenContentCallback =
            FullScreenCallback(scope, callback)

        interstitialAd.setOnPaidEventListener(
            PaidEventReporter(
                17,
                RevenueForwarder(callback, 7),
                factory,
            ),
        )

        // The full screen callback and the paid event reporter are attached first, so events
        // raised once the ad shows reach them.
        interstitialAd.show(activity)
    }
}
