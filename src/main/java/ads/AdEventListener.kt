/*
 * Forwards events from a rendered Nimbus ad to an AdResultCallback. Event ordinals 0, 1 and 2
 * become the loaded, price and clicked results, and errors become AdFailure. The price comes from
 * a reference that NimbusAdListener fills when the bid response arrives, so a price result appears
 * only if that response came first.
 */
package ads

import com.adsbynimbus.render.AdController.Listener as a_2
import com.adsbynimbus.render.AdEvent as c_2

import app.ads2.AdClicked
import app.ads2.AdFailure
import app.ads2.AdLoaded
import app.ads2.AdResultCallback
import app.ads2.Price

import com.adsbynimbus.NimbusError
import com.selterex.domain.model.ads.AdSlot

import kotlin.jvm.internal.Ref

import app.logging.logDebug
import app.logging.loggerFor

/**
 * The slot is used only in the debug log message. The price reference is the same object the
 * loader created and shared with NimbusAdListener.
 */
internal class AdEventListener(
    private val resultCallback: AdResultCallback,
    private val priceRef: Ref.ObjectRef<Float?>,
    private val slot: AdSlot
) : a_2 {
    // Events are told apart by their ordinal
    override fun onAdEvent(adEvent: c_2) {
        when (adEvent.ordinal) {
            0 -> resultCallback.invoke(AdLoaded)
            // Reports the bid price, if one was received
            1 -> priceRef.element?.let {
                // The currency is always the fixed string "USD". If priceRef is still null,
                // ordinal 1 produces no callback at all.
                resultCallback.invoke(
                    Price(
                        it,
                        "USD"
                    )
                )
            }

            2 -> resultCallback.invoke(AdClicked)

            // Ordinal 10 only writes a debug log naming the slot and sends nothing to the
            // callback. Any ordinal not listed is ignored.
            10 -> {
                logDebug(loggerFor(this), "$slot destroyed adEvent")
            }

            else -> {}
        }
    }

    override fun onError(error: NimbusError) {
        // Unlike NimbusAdListener.onError, this path does not check whether the caller's scope is
        // still active before reporting.
        resultCallback.invoke(AdFailure(error.toString()))
    }
}
