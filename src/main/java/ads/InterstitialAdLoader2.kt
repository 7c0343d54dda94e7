/*
 * Loads a full-screen interstitial over an activity. It first sends an APS bid request for the
 * portrait and landscape interstitial slots. It then builds a Nimbus interstitial request carrying
 * the bid, or the APS request when no bid came back, and shows it with showBlockingAd. Results
 * reach the callback through NimbusAdListener. The show step stays suspended until the caller is
 * cancelled, and then the stored controller is destroyed.
 */
package ads

import com.adsbynimbus.Nimbus
import com.adsbynimbus.render.AdController
import com.adsbynimbus.render.NimbusAdManager as e_2
import com.adsbynimbus.request.addApsLoader
import com.adsbynimbus.request.addApsResponse

import com.adsbynimbus.request.NimbusRequest as r_2
import com.adsbynimbus.request.NimbusRequest as s_2

import app.ads2.AdEvent as AdLoadingState
import app.ads2.AdResultCallback

import android.annotation.SuppressLint

import androidx.activity.ComponentActivity as k_2

import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.selterex.domain.model.ads.AdSlot

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine


/** Loads an interstitial ad for [container] using Nimbus. */
@SuppressLint("VisibleForTests")
class InterstitialAdLoader2(
    private val adSetup: AdViewCleaner,
    private val resultCallback: AdResultCallback,
    private val container: k_2
) {
    /**
     * Always uses the NimbusInterstitial slot, whatever the container.
     */
    suspend fun load(scope: CoroutineScope) {
        val slot = AdSlot.NimbusInterstitial
        val request = DTBAdRequest(adSetup.networkInfo)
        val size = arrayOf(
            DTBAdSize.DTBInterstitialAdSize(adSetup.adConfig.config.interstitialPortraitSlot),
            DTBAdSize.DTBInterstitialAdSize(adSetup.adConfig.config.interstitialLandscapeSlot)
        )
        request.setSizes(*size)

        // Loading is sent before the bid wait, so an early return on cancellation leaves Loading
        // as the last state sent here.
        resultCallback.invoke(AdLoadingState.Loading)
        val response = fetchBid(request, slot)

        if (!scope.isActive) {
            return
        }

        // The request name is always "interstitial".
        val nimbusAd = r_2.forInterstitialAd("interstitial")
        if (response != null) {
            nimbusAd.addApsResponse(response)
        } else {
            nimbusAd.addApsLoader(request)
        }
        showInterstitial(scope, nimbusAd, container, slot)
    }

    private suspend fun showInterstitial(scope: CoroutineScope, ad: s_2, container: k_2, slot: AdSlot) {
        val nimbusCallback = e_2()
        // Stays null until NimbusAdListener stores the rendered controller, so cancellation before
        // rendering destroys nothing.
        val adRef = Ref.ObjectRef<AdController?>()
        val priceRef = Ref.ObjectRef<Float?>()
        // Stays suspended until the calling coroutine is cancelled
        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = NimbusAdListener(scope, adRef, resultCallback, priceRef, slot)
            // Runs in Nimbus's scope on the main thread, outside the caller's scope.
            Nimbus.scope.launch(Dispatchers.Main) {
                nimbusCallback.showBlockingAd(ad, container, listener)
            }
            continuation.invokeOnCancellation {
                adRef.element?.destroy()
            }
        }
    }
}
