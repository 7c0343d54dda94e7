/*
 * Connects banner composables to the ad set-up. Each banner gets an AdController2 built from this
 * graph's loader, settings, connectivity, configuration and tracker, and sends every event of its
 * views back to onAdEvent. Requests, impressions, failures and prices go to the tracker, while
 * loads and clicks are only logged. A failure also launches the controller's next slot, which is
 * how the waterfall moves on.
 */
package app.advertising

import analytics.AnalyticsTracker
import ads.AdRequestFactory
import app.ads2.AdClicked
import app.ads2.AdController2
import app.ads2.AdEvent
import app.ads2.AdFailure
import app.ads2.AdLoaded
import app.ads2.AdLoader2
import app.ads2.AdPlacement
import app.ads2.AdRequested
import app.ads2.AdShown
import app.ads2.Price
import app.codec.AdRepository
import app.logging.Log2
import app.nav.NavRoute
import app.settings.ConnectivityMonitor
import app.settings.SettingsRepository
import app.settings.SettingsStore
import app.support.AdSlotState
import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.model.ads.AdSlot
import com.selterex.domain.model.ads.code
import kotlinx.coroutines.launch

/**
 * Hands each banner of a screen its slot controller, and answers the events of its ads: a failed
 * ad rolls the waterfall on, the rest is tracked.
 */
class AdSlotProvider(
    val adLoader: AdLoader2,
    val appConfig: SettingsStore,
    val settingsRepository: SettingsRepository,
    val networkMonitor: ConnectivityMonitor,
    val adConfigurationRepository: AdRepository,
    val tracker: AnalyticsTracker,
    val adSetup: AdSlotState,
) {
    /**
     * Created on first access and then shared by every slot this provider serves.
     */
    val requestFactory: AdRequestFactory by lazy { AdRequestFactory(adLoader, adSetup.contentCache) }

    /** True once the remove-ads purchase is verified: no slot is then filled. */
    fun adsRemoved() = appConfig.isAdsEnabled()

    /**
     * Each call builds a new controller; AdBanner remembers it, so a banner keeps one while its
     * keys stay the same.
     */
    fun controller(placement: AdPlacement, screen: AdScreen, position: NavRoute, index: Int?) = AdController2(
        placement, screen, position, index, adLoader, settingsRepository, networkMonitor,
        adConfigurationRepository, appConfig, tracker,
    )

    /**
     * Events not matched below, such as AdClosed or Loading, are dropped.
     */
    fun onAdEvent(controller: AdController2, screen: AdScreen, slot: AdSlot, event: AdEvent) {
        when (event) {
            is AdRequested -> tracker.trackAdRequested(slot)
            is AdLoaded -> Log2.debug(Log2.tag(this), "$slot (${screen.label}): loaded")
            is AdShown -> tracker.trackAdImpression(slot)
            is AdClicked -> Log2.debug(Log2.tag(this), "$slot (${screen.label}): clicked")
            is Price -> tracker.trackAdRevenue(
                event.cents, screen, event.currency, slot.code, controller.adConfiguration.reportingTag,
            )
            is AdFailure -> {
                Log2.log(6, "$slot (${screen.label}): failed, ${event.reason}", null, Log2.tag(this))
                tracker.trackAdFailed(slot)
                // showNextAd(false) runs in the controller's own scope, so cancelling the
                // controller when its banner leaves also stops this step.
                controller.launch { controller.showNextAd(false) }
            }
            else -> Unit
        }
    }
}
