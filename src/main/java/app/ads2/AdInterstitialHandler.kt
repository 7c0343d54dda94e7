/*
 * Forwards each ad event to InterstitialAdManager with a slot chosen by slotKind: 0 is Nimbus, 1
 * is Amazon, and any other value is AdMob.
 */
package app.ads2

import com.selterex.domain.model.ads.AdSlot

class AdInterstitialHandler(private val handler: InterstitialAdManager, private val slotKind: Int) : (AdEvent) -> Unit {

    override fun invoke(event: AdEvent) {
        when (slotKind) {
            0 -> handler.onAdEvent(event, AdSlot.NimbusInterstitial)
            1 -> handler.onAdEvent(event, AdSlot.AmazonInterstitial)
            else -> handler.onAdEvent(event, AdSlot.AdMobInterstitial)
        }
    }
}
