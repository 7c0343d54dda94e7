/*
 * Picks which ad slot one screen placement shows next and publishes it as a StateFlow of AdState.
 * The waterfall is built from the repository's config and rebuilt on each emission. showNextAd
 * picks the expandable banner when canShowAd allows it, and otherwise the waterfall's next slot.
 * The config, network, pause and resume hooks act only while isAdsEnabled() returns false.
 */
package app.ads2

import analytics.AnalyticsTracker
import app.ads.buildWaterfalls
import app.ads.selectWaterfall
import app.codec.AdRepository
import app.nav.NavRoute
import app.settings.ConnectivityMonitor
import app.settings.SettingsRepository
import app.settings.SettingsStore
import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.model.ads.AdSlot
import com.selterex.domain.model.ads.AdType
import com.selterex.domain.model.ads.minHeight
import app.ads.frequency.isEligible
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.lifecycle.PauseResumeObserver
import app.logging.Log2
import app.ads.frequency.retrieveFrequencyRules

class AdController2(private val placement: AdPlacement, private val screen: AdScreen,
                    private val adRequest: NavRoute, private val slotIndex: Int?,
                    private val adConfig: AdLoader2, internal val configuration: SettingsRepository,
                    private val connectivityObserver: ConnectivityMonitor, private val adConfigurationRepository: AdRepository,
                    internal val appConfig: SettingsStore, private val tracker: AnalyticsTracker) : CoroutineScope, PauseResumeObserver {

    /**
     * SupervisorJob keeps one failing child, such as the config collector, from cancelling the
     * others, and all work runs on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
    /**
     * Built from the config value current at construction, so showNextAd has a waterfall before
     * any emission arrives.
     */
    private var waterfall = adConfigurationRepository.adConfig.value.buildWaterfalls(adConfig).selectWaterfall(placement, slotIndex)
    internal var adConfiguration = adConfigurationRepository.adConfig.value
    /**
     * Exposure-change requests add their index to the label.
     */
    private val logTag = when (adRequest) {
        is ExposureChangeCommand -> "${screen.label}-${adRequest.name}, idx=${adRequest.index}"
        else -> "${screen.label}-${adRequest.name}"
    }
    /**
     * The initial height comes from the highest-percentage slot of the first waterfall item. For
     * example, banner at 30 and rectangle at 70 gives the rectangle type's minHeight. With no such
     * slot, the Banner height is used. The Nimbus flag is true only when the config value is 1.
     */
    private val adStateFlow: MutableStateFlow<AdState> = MutableStateFlow(
        AdState(null, placement, screen.label, waterfall.items.firstOrNull()?.adSlotPercentages?.maxByOrNull { it.percentage }?.adSlot?.type?.run { minHeight }
            ?: AdType.Banner.minHeight, false, adConfiguration.includeAdMobWithNimbus == 1)
    )
    val adStateStore: StateFlow<AdState> = adStateFlow.asStateFlow()
    /**
     * The network callback retries only while this is true, and showNextAd clears it once the
     * internet check passes.
     */
    internal var loading = false

    init {
        Log2.debug(Log2.tag(this), "AdController.init $logTag")
        if (!appConfig.isAdsEnabled()) {
            adConfigurationRepository.adConfig.onEach {
                adConfiguration = it
                waterfall = it.buildWaterfalls(adConfig).selectWaterfall(placement, slotIndex)
            }.launchIn(this)
            connectivityObserver.observeNetwork(this) {
                if (loading) {
                    showNextAd(false)
                }
            }
        }
    }

    // Only the expandable-banner route may use the expandable slot, and only when its frequency rules allow it
    private suspend fun canShowAd(request: NavRoute) = when (request) {
        // A null rule set counts as not eligible.
        ExpandableBannerRoute -> adConfigurationRepository.adConfig.value.retrieveFrequencyRules(configuration)?.run {
            isEligible(this)
        } ?: false
        else -> false
    }

    suspend fun showNextAd(reset: Boolean) {
        Log2.debug(Log2.tag(this), "showNextAd ($logTag)")
        // Returning before loading is cleared leaves a later network callback free to retry.
        if (!connectivityObserver.connectivityState.hasInternet()) {
            return
        }
        loading = false
        if (reset) {
            waterfall.resetUsed()
        }
        val c = canShowAd(adRequest)
        // The expandable banner does not advance the waterfall. A null slot clears uniqueAdSlot
        // and sets waterfallExhausted.
        val nextSlot = if (c) AdSlot.AdMobExpandableBanner else waterfall.nextAdSlot()
        adStateFlow.value = adStateStore.value.copy(
            uniqueAdSlot = nextSlot?.run { UniqueAdSlot(this) },
            waterfallExhausted = nextSlot == null
        )
    }

    override fun onPause() {
        if (!appConfig.isAdsEnabled()) {
            adStateFlow.value = adStateStore.value.copy(uniqueAdSlot = null)
        }
    }

    override fun onResume() {
        if (!appConfig.isAdsEnabled()) {
            // Resume requests a fresh slot without resetting the waterfall.
            launch {
                showNextAd(false)
            }
        }
    }
}
