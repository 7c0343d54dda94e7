/*
 * Starts a Google interstitial load for the interstitial ad unit. InterstitialLoadCallback handles
 * the result and shows the ad.
 */
package ads

import app.ads2.AdInterstitialHandler
import app.ads2.AdRequested
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.selterex.domain.model.ads.AdSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class InterstitialAdLoader(
    private val callback: AdInterstitialHandler,
    private val activity: androidx.activity.ComponentActivity,
    private val factory: AdRequestFactory,
) {
    suspend fun load(scope: CoroutineScope) {
        // The continuation is not passed on, so load stays suspended until the scope cancels it,
        // which runs the AlarmDatabase handler.
        suspendCancellableCoroutine<Unit> { cont ->
            InterstitialAd.load(
                activity,
                factory.adConfig.adUnits.keyFor(AdSlot.AdMobInterstitial),
                factory.buildRequest(false),
                InterstitialLoadCallback(callback, factory, activity, scope),
            )
            cont.invokeOnCancellation(AlarmDatabase(scope, 0))
        }

        callback.invoke(AdRequested)
    }
}
