package app.ads2

import androidx.activity.ComponentActivity as k_2
import androidx.lifecycle.LifecycleOwner as A_2
import androidx.lifecycle.DefaultLifecycleObserver as f_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.buildWaterfalls
import app.ads.selectWaterfall
import ads.AdRequestFactory
import ads.InterstitialAdLoader
import ads.InterstitialAdLoader2
import ads.AdViewCleaner
import ads.ApsAdSetup
import ads.ApsInterstitialLoader
import app.ads.frequency.adConfig
import app.ads.frequency.shouldDisplayInterstitialAd
import analytics.AnalyticsTracker
import app.nav.AdClickEvent
import app.codec.AdRepository
import app.logging.Log2
import app.scores.ui.addAdTrackingParams
import app.settings.NetworkChecker
import app.settings.SettingsRepository
import app.support.AdSlotState
import com.selterex.domain.model.ads.AdNetwork
import com.selterex.domain.model.ads.AdSlot
import com.selterex.domain.model.ads.code
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap
import kotlin.time.Duration.Companion.seconds

/**
 * Manages displaying an interstitial ad (full screen ad) in between actions.
 *
 * When [checkShowInterstitial] is called, the following checks happen:
 *
 * * [SettingsRepository.hasLoaded] isn't set and there is an internet connection
 * * The ad frequency config is loaded
 * * It is time to show an interstitial ad and no interstitial job is active
 *
 * If all checks pass, the manager starts observing the lifecycle, waits 3 seconds and then loads
 * the next [AdSlot] from the [Waterfall].
 *
 * If an ad fails to load, the next [AdSlot] from the waterfall is tried. Once an ad is loaded,
 * the waterfall is reset.
 *
 * On the observed lifecycle event, the current interstitial job is cancelled and the manager
 * stops observing the lifecycle.
 */
class InterstitialAdManager(
    private val lifecycleOwner: k_2,
    private val connectivityState: NetworkChecker,
    private val adConfigurationRepository: AdRepository,
    private val adConfig: AdLoader2,
    private val configuration: SettingsRepository,
    private val adState: AdSlotState,
    private val track: AnalyticsTracker,
) : f_2 {

    private val placement = AdPlacement.INTERSTITIAL
    private var loadJob: Job? = null
    /**
     * Kept current by the collector in init, but the waterfall below is built once from the
     * configuration read at construction and is never rebuilt here.
     */
    private var adConfiguration = adConfigurationRepository.adConfig.value
    private var waterfall = adConfigurationRepository.adConfig.value.buildWaterfalls(adConfig).selectWaterfall(
        placement,
        null,
    )

    /**
     * The collector runs in the owner's lifecycleScope, so it ends when that scope is cancelled.
     */
    init {
        adConfigurationRepository.adConfig
            .onEach { adConfiguration = it }
            .launchIn(lifecycleOwner.lifecycleScope)
    }

    suspend fun checkShowInterstitial(): Boolean {
        if (configuration.hasLoaded || !connectivityState.hasInternet()) {
            return false
        }

        Log2.debug(Log2.logger(this), "checkShowInterstitial...")

        // A null config returns false before the frequency rule or loadJob are looked at.
        val config = adConfiguration.adConfig(contents = configuration, provider = adConfig) ?: return false

        // not wait time yet or active ad job?
        if (!config.shouldDisplayInterstitialAd() || loadJob != null) {
            Log2.debug(Log2.logger(this), "checking interstitial, should not show yet")
            return false
        }

        // Registers this observer before the wait; h later cancels loadJob, sets it to null and
        // unregisters.
        lifecycleOwner.lifecycle.addObserver(this)
        Log2.debug(Log2.logger(this), "showing interstitial in 3 seconds...")
        // The call suspends for three seconds; true means only that a slot was found and its load
        // was started.
        delay(3.seconds)
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return false
        lifecycleOwner.lifecycle.addObserver(this)

        return loadInterstitial()
    }

    private fun loadInterstitial(): Boolean {
        // Returns false without touching loadJob once every slot of every item is used.
        val nextAdSlot = waterfall.nextAdSlot() ?: return false
        Log2.debug(Log2.logger(this), "loading interstitial")

        // loadJob holds the last started job and stays non-null until h clears it, so
        // checkShowInterstitial returns false until then.
        loadJob = when (nextAdSlot.network) {
            AdNetwork.AdMob -> {
                val adRequestFactory =
                    AdRequestFactory(adState.adConfig, adState.contentCache)

                lifecycleOwner.lifecycleScope.launch {
                    InterstitialAdLoader(AdInterstitialHandler(this@InterstitialAdManager, 2), lifecycleOwner, adRequestFactory).load(this)
                }
            }
            AdNetwork.Nimbus -> {
                val adViewCleaner = AdViewCleaner(adState.adConfig)

                lifecycleOwner.lifecycleScope.launch {
                    InterstitialAdLoader2(adViewCleaner, AdInterstitialHandler(this@InterstitialAdManager, 0), lifecycleOwner).load(this)
                }
            }
            AdNetwork.Amazon -> {
                val apsAdSetup = ApsAdSetup(adState.adConfig)

                lifecycleOwner.lifecycleScope.launch {
                    ApsInterstitialLoader(apsAdSetup, AdInterstitialHandler(this@InterstitialAdManager, 1), lifecycleOwner).load(this)
                }
            }
            AdNetwork.BackFill -> return false
        }

        return true
    }

    fun onAdEvent(event: AdEvent, slot: AdSlot) {
        when (event) {
            is AdClicked -> {
                Log2.debug(Log2.logger(this), "$slot: clicked")
                val props = LinkedHashMap<String, Any>().apply { addAdTrackingParams(slot) }
                track.dispatchEvent(AdClickEvent, props)
            }
            is Price -> {
                Log2.debug(Log2.logger(this), "$slot: price = ${event.cents}")
                track.trackAdRevenue(event.cents, null, event.currency, slot.code, adConfiguration.reportingTag)
            }
            is AdRequested -> {
                Log2.debug(Log2.logger(this), "$slot: requested")
                track.trackAdRequested(slot)
            }
            is AdLoaded -> {
                // The shown mark is saved on the settings dispatcher before the waterfall is
                // reset, so a reset never comes before the save.
                lifecycleOwner.lifecycleScope.launch {
                    withContext(configuration.dispatcher) {
                        configuration.markInterstitialShown()
                    }
                    waterfall.resetUsed()
                    Log2.debug(Log2.logger(this), "$slot: loaded")
                    track.trackAdImpression(slot)
                }
            }
            is AdFailure -> {
                // 6 is the error priority
                Log2.log(6, "$slot: failed, ${event.reason}", null, Log2.logger(this))
                track.trackAdFailed(slot)
                // Each failure starts the next unused slot; when none is left, loadInterstitial
                // returns false and the chain stops.
                lifecycleOwner.lifecycleScope.launch {
                    loadInterstitial()
                }
            }
            else -> Unit
        }
    }

    /**
     * After this, loadJob is null again, so a later checkShowInterstitial can start a new job.
     */
    override fun onStop(owner: A_2) {
        loadJob?.cancel()
        loadJob = null
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
