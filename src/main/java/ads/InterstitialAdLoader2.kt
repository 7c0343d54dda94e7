package ads

import K4.d_2

import R4.r_2
import R4.s_2

import admodel.AdLoadingState
import admodel.AdResultCallback

import android.annotation.SuppressLint

import c.k_2

import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.selterex.domain.model.ads.AdSlot

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import q6.e_2

/** Loads an interstitial ad for [container] using Nimbus. */
@SuppressLint("VisibleForTests")
internal class InterstitialAdLoader2(
    private val adSetup: ApsAdSetup,
    private val resultCallback: AdResultCallback,
    private val container: k_2
) {
    /**
     * Always uses the NimbusInterstitial slot and asks for both orientation sizes.
     */
    suspend fun load(scope: CoroutineScope) {
        val slot = AdSlot.NimbusInterstitial
        val request = DTBAdRequest(adSetup.networkInfo)
        val size = arrayOf(
            DTBAdSize.DTBInterstitialAdSize(adSetup.adConfig.config.interstitialPortraitSlot),
            DTBAdSize.DTBInterstitialAdSize(adSetup.adConfig.config.interstitialLandscapeSlot)
        )
        request.setSizes(*size)

        // Unlike the banner loader, Loading is reported before the bid fetch.
        resultCallback.invoke(AdLoadingState.Loading)
        val response = fetchBid(request, slot)

        // A cancellation during the bid fetch skips the request and the display.
        if (!scope.isActive) {
            return
        }

        val nimbusAd = r_2.a("interstitial")
        if (response != null) {
            // Which of the two calls runs depends only on whether fetchBid returned a response.
            L5.b_2.P(nimbusAd, response)
        } else {
            L5.b_2.O(nimbusAd, request)
        }
        showInterstitial(scope, nimbusAd, container, slot)
    }

    /**
     * Suspends until the calling coroutine is cancelled; the outcome reaches resultCallback
     * through the listener.
     */
    private suspend fun showInterstitial(scope: CoroutineScope, ad: s_2, container: k_2, slot: AdSlot) {
        val nimbusCallback = e_2(27)
        val adRef = Ref.ObjectRef<O4.b_2?>()
        val priceRef = Ref.ObjectRef<Float?>()
        // Stays suspended until the calling coroutine is cancelled
        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = NimbusAdListener(scope, adRef, resultCallback, priceRef, slot)
            // The cast is needed because the block is not declared with this function type.
            @Suppress("UNCHECKED_CAST")
            L4.b_2.a.launch(
                Dispatchers.Main,
                block = d_2(ad, nimbusCallback, container, listener, null) as suspend CoroutineScope.() -> Unit
            )
            // If no ad has been stored yet, cancelling does nothing here; the listener handles an
            // ad that arrives later.
            continuation.invokeOnCancellation {
                adRef.element?.a()
            }
        }
    }
}
