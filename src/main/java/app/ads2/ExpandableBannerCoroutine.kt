/*
 * Marks the expandable banner as shown on the configuration's dispatcher, but only when the slot
 * is the AdMob expandable banner. It then always asks the controller for the next ad, with reset
 * set to false.
 */
package app.ads2

import app.logging.Log2
import com.selterex.domain.model.ads.AdSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun expandableBannerCoroutine(adSlot: AdSlot, controller: AdController2, scope: CoroutineScope) {
    if (adSlot == AdSlot.AdMobExpandableBanner) {
        withContext(controller.configuration.dispatcher) {
            controller.configuration.markExpandableBannerShown()
        }
        Log2.debug(Log2.logger(scope), "* saveExpandableBannerShown")
    }

    controller.showNextAd(reset = false)
}
