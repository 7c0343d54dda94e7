package ads

import K4.e_2

import O4.b_2
import O4.h0_2

import R4.t_2
import R4.u_2

import app.ads2.AdFailure
import admodel.AdResultCallback

import com.adsbynimbus.NimbusError
import com.selterex.domain.model.ads.AdSlot

import formatting.describe

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import app.logging.log as logAtPriority
import app.logging.logDebug
import app.logging.loggerFor

/** Passes Nimbus callbacks to [resultCallback]. */
internal class NimbusAdListener(
    private val scope: CoroutineScope,
    private val adRef: Ref.ObjectRef<b_2?>,
    private val resultCallback: AdResultCallback,
    private val priceRef: Ref.ObjectRef<Float?>,
    private val slot: AdSlot
) : t_2,
    h0_2,
    e_2 {
    /**
     * Stores the bid price, which AdEventListener reports later on event ordinal 1.
     */
    override fun a(nimbusResponse: u_2) {
        // Callbacks that arrive after cancellation are ignored.
        if (!scope.isActive) {
            return
        }

        val bid = nimbusResponse.a
        priceRef.element = bid.e
        logDebug(loggerFor(this), "$slot: ${describe(bid)}")
    }

    override fun b(error: NimbusError) {
        if (!scope.isActive) {
            return
        }

        logAtPriority(6, "$slot onError: $error", null, loggerFor(this))
        resultCallback.invoke(AdFailure(error.toString()))
    }

    /**
     * A banner arriving after cancellation gets the same a() call the cancellation handler makes,
     * because that handler has already run and never saw it.
     */
    override fun e(banner: b_2) {
        if (!scope.isActive) {
            banner.a()
            return
        }

        banner.j(0)
        // Kept so the cancellation handler can call a() on it.
        adRef.element = banner
        // Shares priceRef so that AdEventListener reports the price stored above.
        banner.d.add(AdEventListener(resultCallback, priceRef, slot))
    }
}
