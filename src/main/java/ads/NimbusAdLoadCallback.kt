/*
 * Handles Nimbus callbacks for one banner slot. A response stores its bid price in priceRef, and
 * an error is forwarded as a failure. A render keeps the controller in bidHolder, attaches a
 * NimbusEventListener sharing the same priceRef, and sizes the container to the slot height. Every
 * callback checks that the scope is still active; a render arriving after cancellation destroys
 * the controller instead.
 */
package ads

import com.adsbynimbus.render.AdController as AdWrapper
import com.adsbynimbus.render.Renderer
import com.adsbynimbus.request.NimbusResponse as NimbusAd
import app.ads2.AdFailure
import app.ads2.AdResult
import app.logging.Log2
import androidx.compose.ui.unit.Density as DensityProvider
import com.adsbynimbus.NimbusError
import com.selterex.domain.model.ads.AdSlot
import com.selterex.domain.model.ads.height
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.math.ceil

class NimbusAdLoadCallback(
    private val scope: CoroutineScope,
    private val bidHolder: Ref.ObjectRef<AdWrapper?>,
    private val container: FrameLayout,
    private val slot: AdSlot,
    private val tag: String,
    private val onError: (AdResult) -> Unit,
    private val priceRef: Ref.ObjectRef<Float?>,
    private val density: DensityProvider,
) : NimbusAd.Listener, NimbusError.Listener, Renderer.Listener {
    override fun onAdResponse(nimbusAd: NimbusAd) {
        if (scope.isActive) {
            val ad = nimbusAd.bid
            // Kept so the impression event can later report the price.
            this.priceRef.element = ad.price

            val log2 = Log2.logger(this)

            val s = ad.toString()

            Log2.debug(log2, "$slot: $s")
        }
    }

    override fun onError(nimbusError: NimbusError) {
        if (scope.isActive) {
            val log2 = Log2.logger(this)
            Log2.log(6, "$slot onError: $nimbusError, $tag", null, log2)
            onError.invoke(AdFailure(nimbusError.toString()))
        }
    }

    override fun onAdRendered(adController: AdWrapper) {
        if (scope.isActive) {
            adController.volume = 0
            // Stored so a cancellation handler holding the same ref can destroy it.
            bidHolder.element = adController

            val eventListener = NimbusEventListener(scope, onError, slot, priceRef, tag)

            adController.listeners.add(eventListener)
            val layoutParams = container.layoutParams

            val height = slot.type.height

            // Scales the slot height by screen density and rounds up: a height of 50 at density
            // 2.75 gives 137.5, so 138 pixels.
            layoutParams.height = ceil(density.density * height).toInt()
            container.layoutParams = layoutParams

            container.requestLayout()
        } else {
            adController.destroy()
            val log2 = Log2.logger(this)
            Log2.log(6, "$slot: nimbusCallback isCancelled, destroying $tag", null, log2)
        }
    }
}
