/*
 * Adapts an (AdEvent, AdSlot) handler into a one-argument function. Each call casts the argument
 * to AdEvent and forwards it together with the slot adState holds at that moment. Every kind value
 * takes the same path, so kind does not change the result.
 */
package app.ads3

import app.ads2.AdEvent
import app.ads2.UniqueAdSlot
import com.selterex.domain.model.ads.AdSlot

class AdSlotCallback(
    private val onAdEvent: (AdEvent, AdSlot) -> Unit,
    private val adState: UniqueAdSlot,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        // A non-AdEvent argument fails this cast before the handler is reached.
        p1 as AdEvent
        when (kind) {
            0 -> {
                val slot = adState.adSlot
                onAdEvent.invoke(p1, slot)
            }

            1 -> {
                val slot = adState.adSlot
                onAdEvent.invoke(p1, slot)
            }

            2 -> {
                val slot = adState.adSlot
                onAdEvent.invoke(p1, slot)
            }

            3 -> {
                val slot = adState.adSlot
                onAdEvent.invoke(p1, slot)
            }

            else -> {
                val slot = adState.adSlot
                onAdEvent.invoke(p1, slot)
            }
        }
        return Unit
    }
}
