/*
 * Loads an APS interstitial in two steps. It first awaits a bid for the two interstitial sizes,
 * then fetches the interstitial with that bid's info and stays suspended, so the ad lives until
 * the coroutine is cancelled. A missing bid is reported to onResult as a failure; later results
 * come through the listener.
 */
package ads

import android.app.Activity
import app.ads2.AdFailure
import app.ads2.AdInterstitialHandler
import ads.ApsInterstitialListener as TeamDatabase
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.SDKUtilities
import com.selterex.domain.model.ads.AdSlot
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

class ApsInterstitialLoader(
    private val holder: ApsAdSetup,
    private val onResult: AdInterstitialHandler,
    private val loadScope: Activity,
) {
    suspend fun load(scope: CoroutineScope) {
        val adRequest = DTBAdRequest(holder.networkInfo)
        val config = holder.adConfig
        adRequest.setSizes(
            DTBAdSize.DTBInterstitialAdSize(config.apsSlots.adInterstitial600x500),
            DTBAdSize.DTBInterstitialAdSize(config.apsSlots.adInterstitial320x480),
        )

        val slot = AdSlot.AmazonInterstitial
        val dtbResponse = fetchBid(adRequest, slot)
        // If the scope was cancelled while waiting for the bid, nothing is reported.
        if (!scope.isActive) return
        if (dtbResponse == null) {
            onResult.invoke(AdFailure(""))
            return
        }
        // Stays suspended until the coroutine is cancelled.
        suspendCancellableCoroutine<Unit> { continuation ->
            val interstitialRef = Ref.ObjectRef<DTBAdInterstitial>()

            // The ref is still empty here because the listener has to exist before the
            // interstitial it serves; it is filled right after fetchAd.
            val adListener = TeamDatabase(interstitialRef, onResult)

            val dtbAdInterstitial = DTBAdInterstitial(loadScope, adListener)
            dtbAdInterstitial.fetchAd(SDKUtilities.getBidInfo(dtbResponse))
            interstitialRef.element = dtbAdInterstitial

            continuation.invokeOnCancellation(AlarmDatabase(scope, 1))
        }
    }
}
