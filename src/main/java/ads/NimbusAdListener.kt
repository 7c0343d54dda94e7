/*
 * Handles the response, render and error callbacks for one Nimbus load. It stores the bid price in
 * priceRef and the rendered controller in adRef. Each callback first checks the caller's scope, so
 * after cancellation responses and errors are dropped and a late ad is destroyed. Once an ad
 * renders, an AdEventListener with the same callback and price reference takes over its events.
 */
package ads

import com.adsbynimbus.render.AdController as b_2
import com.adsbynimbus.render.Renderer.Listener as h0_2

import com.adsbynimbus.request.NimbusResponse.Listener as t_2
import com.adsbynimbus.request.NimbusResponse as u_2

import app.ads2.AdFailure
import app.ads2.AdResultCallback

import com.adsbynimbus.NimbusError
import com.selterex.domain.model.ads.AdSlot


import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import app.logging.log as logAtPriority
import app.logging.logDebug
import app.logging.loggerFor

/** Passes Nimbus callbacks to [resultCallback]. */
class NimbusAdListener(
    private val scope: CoroutineScope,
    private val adRef: Ref.ObjectRef<b_2?>,
    private val resultCallback: AdResultCallback,
    private val priceRef: Ref.ObjectRef<Float?>,
    private val slot: AdSlot
) : t_2,
    h0_2,
    NimbusError.Listener {
    override fun onAdResponse(nimbusResponse: u_2) {
        if (!scope.isActive) {
            return
        }

        val bid = nimbusResponse.bid
        // Storing the price here lets AdEventListener report it later from its ordinal 1 event.
        priceRef.element = bid.price
        logDebug(loggerFor(this), "$slot: $bid")
    }

    override fun onError(error: NimbusError) {
        if (!scope.isActive) {
            return
        }

        logAtPriority(6, "$slot onError: $error", null, loggerFor(this))
        resultCallback.invoke(AdFailure(error.toString()))
    }

    override fun onAdRendered(banner: b_2) {
        if (!scope.isActive) {
            // The caller is already cancelled, so the ad is destroyed at once and never stored in
            // adRef.
            banner.destroy()
            return
        }

        // Every rendered ad starts muted.
        banner.volume = 0
        adRef.element = banner
        // The attached listener reuses the same price reference, so it sees the price stored in
        // onAdResponse.
        banner.listeners.add(AdEventListener(resultCallback, priceRef, slot))
    }
}
