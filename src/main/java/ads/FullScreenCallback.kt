/*
 * Maps the four full-screen callbacks of a shown AdMob interstitial to ad events. Each callback is
 * dropped once the scope is no longer active, so an owner that cancelled the load gets no further
 * events.
 */
package ads

import app.ads2.AdClicked
import app.ads2.AdClosed
import app.ads2.AdFailure
import app.ads2.AdInterstitialHandler
import app.ads2.AdShown
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** Forwards what happens to a shown AdMob interstitial while its load is still wanted. */
class FullScreenCallback(
    private val scope: CoroutineScope,
    private val callback: AdInterstitialHandler,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        if (scope.isActive) callback.invoke(AdClicked)
    }

    override fun onAdShowedFullScreenContent() {
        if (scope.isActive) callback.invoke(AdShown)
    }

    override fun onAdDismissedFullScreenContent() {
        if (scope.isActive) callback.invoke(AdClosed)
    }

    /**
     * A failure to show carries the error's text as its reason.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        if (scope.isActive) callback.invoke(AdFailure(adError.toString()))
    }
}
