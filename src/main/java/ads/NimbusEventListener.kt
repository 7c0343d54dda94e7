/*
 * Turns Nimbus controller events into AdResult callbacks. Errors become failures, and events are
 * chosen by ordinal into shown, a price at impression, closed, or a debug log. The price comes
 * from the holder that NimbusAdLoadCallback fills when the bid arrives.
 */
package ads

import com.adsbynimbus.render.AdEvent
import com.adsbynimbus.render.AdController.Listener as AdListener
import app.ads2.AdClosed
import app.ads2.AdFailure
import app.ads2.AdResult
import app.ads2.AdShown
import app.ads2.Price
import app.logging.Log2
import com.adsbynimbus.NimbusError
import com.selterex.domain.model.ads.AdSlot
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class NimbusEventListener(
    private val scope: CoroutineScope,
    private val onEvent: (AdResult) -> Unit,
    private val slot: AdSlot,
    private val priceHolder: Ref.ObjectRef<Float?>,
    private val adLabel: String,
) : AdListener {
    override fun onError(nimbusError: NimbusError) {
        if (scope.isActive) {
            onEvent(AdFailure(nimbusError.toString()))
        }
    }

    override fun onAdEvent(nimbusAdEvent: AdEvent) {
        // Handled by event ordinal; all other events are ignored.
        when (nimbusAdEvent.ordinal) {
            // Ordinals follow AdEvent's declaration order, so this mapping depends on that order.
            0 -> {
                if (scope.isActive) {
                    onEvent(AdShown)
                }
            }

            1 -> {
                if (scope.isActive) {
                    val log = Log2.logger(this)
                    Log2.debug(log, "$slot: impression")
                    val price = priceHolder.element
                    // No price is reported if none was stored before the impression.
                    if (price != null) {
                        onEvent(Price(price, "USD"))
                    }
                }
            }

            2 -> {
                // Unlike the other cases, closure is reported even after the scope is cancelled.
                onEvent(AdClosed)
            }

            10 -> {
                if (scope.isActive) {
                    val log = Log2.logger(this)
                    Log2.debug(log, "$slot destroyed adEvent, $adLabel")
                }
            }
        }
    }
}
