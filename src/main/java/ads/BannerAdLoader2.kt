/*
 * Loads an ad into a FrameLayout in two stages. First it sends an APS bid request sized by slot
 * type. Then it builds a Nimbus request for that type, carrying either the APS response or, when
 * none came back, the APS request itself. Rendering is launched in Nimbus's own scope, and load
 * then stays suspended until the caller's coroutine is cancelled, when NimbusCancellationHandler
 * cleans up. Two Ref holders are created for each load, one for the ad controller and one for the
 * price, and are shared with the load callback and the cancellation handler. Progress is reported
 * through onStateChange.
 */
package ads

import com.adsbynimbus.Nimbus
import com.adsbynimbus.render.AdController
import com.adsbynimbus.render.NimbusAdManager
import com.adsbynimbus.request.Banner as v_2
import com.adsbynimbus.request.Format as O_2
import com.adsbynimbus.request.NimbusRequest as s_2
import com.adsbynimbus.request.Video as L0_2
import com.adsbynimbus.request.addApsLoader
import com.adsbynimbus.request.addApsResponse
import com.adsbynimbus.request.withAdMobBanner

import app.ads2.AboveFoldPlacement
import app.ads2.AdEvent as AdLoadingState
import app.ads2.FooterPlacement
import app.ads2.HeaderPlacement

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.selterex.domain.model.ads.AdSlot
import com.selterex.domain.model.ads.AdType

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import app.logging.logDebug
import app.logging.loggerFor

import app.nav.NavRoute


/**
 * Implements a suspend function type so the loader itself can be passed wherever a suspend
 * (CoroutineScope) -> Unit block is expected.
 */
@SuppressLint("VisibleForTests")
/** Loads an ad into [layout] using APS bids and Nimbus. */
class BannerAdLoader2(
    private val adSetup: AdViewCleaner,
    private val slot: AdSlot,
    private val layout: FrameLayout,
    private val label: String,
    private val adDestination: NavRoute?,
    private val logEnabled: Boolean,
    private val onStateChange: (AdLoadingState) -> Unit,
    private val adName: String,
    private val density: androidx.compose.ui.unit.Density
) : suspend (CoroutineScope) -> Unit {
    /**
     * Calling the loader as a function simply runs load with the given scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = load(scope)

    /**
     * Returns early only if the scope is cancelled while the bid is fetched. Otherwise it never
     * returns normally and ends only through cancellation of the suspended step.
     */
    suspend fun load(scope: CoroutineScope) {
        val request = DTBAdRequest(adSetup.networkInfo)
        // APS sizes follow the slot type. For example, Rectangle gives one 300x250 size and
        // Leaderboard one 728x90 size. Any other type, such as Banner, gives 728x90 on tablets and
        // 320x50 elsewhere.
        val size = when (slot.type) {
            AdType.Rectangle -> arrayOf(
                DTBAdSize(
                    300,
                    250,
                    adSetup.adConfig.config.mediumBannerSlot
                )
            )

            AdType.Leaderboard -> arrayOf(DTBAdSize(728, 90, adSetup.adConfig.config.wideBannerSlot))
            // Interstitials offer both the portrait and the landscape slot, so two sizes are sent.
            AdType.Interstitial -> arrayOf(
                DTBAdSize.DTBInterstitialAdSize(adSetup.adConfig.config.interstitialPortraitSlot),
                DTBAdSize.DTBInterstitialAdSize(adSetup.adConfig.config.interstitialLandscapeSlot)
            )

            else -> if (adSetup.adConfig.isTablet) {
                arrayOf(DTBAdSize(728, 90, adSetup.adConfig.config.wideBannerSlot))
            } else {
                arrayOf(DTBAdSize(320, 50, adSetup.adConfig.config.bannerSlot))
            }
        }
        request.setSizes(*size)
        val response = fetchBid(request, slot)

        // If cancellation happened during the bid wait, no Nimbus request is built and the layout
        // keeps its current content.
        if (!scope.isActive) {
            return
        }

        val context = layout.context
        buildNimbusAd(context, slot.type, label, adDestination, logEnabled)
            .let { nimbusAd ->
                if (response != null) {
                    nimbusAd.addApsResponse(response)
                } else {
                    // Without a bid response, the unanswered APS request is attached instead.
                    nimbusAd.addApsLoader(request)
                }
                val priceRef = Ref.ObjectRef<Float?>()
                // Clears the old ad views before the new ad is shown into the same layout.
                adSetup.clearLayout(layout)

                // Stays suspended until the calling coroutine is cancelled
                suspendCancellableCoroutine<Unit> { continuation ->
                    val nimbusCallback = NimbusAdManager()
                    // Starts empty. Because the listener and the cancellation handler share it,
                    // cleanup can reach whatever controller the listener stores.
                    val adRef = Ref.ObjectRef<AdController?>()
                    val listener = NimbusAdLoadCallback(
                        scope,
                        adRef,
                        layout,
                        slot,
                        adName,
                        onStateChange,
                        priceRef,
                        density
                    )
                    // Runs on the main thread in Nimbus's scope, not the caller's, so showing is
                    // not cancelled with the caller and cleanup relies on the handler below.
                    Nimbus.scope.launch(Dispatchers.Main) {
                        nimbusCallback.showAd(nimbusAd, layout, listener)
                    }
                    // Loading is reported right after the launch, possibly before showAd has
                    // started running.
                    onStateChange(AdLoadingState.Loading)
                    continuation.invokeOnCancellation(
                        NimbusCancellationHandler(adSetup, layout, adRef, scope, adName)
                    )
                }
            }
    }

    /**
     * Builds the Nimbus request for one slot type. The context is used only when adding the APS
     * attributes throws.
     */
    private fun buildNimbusAd(
        context: Context,
        type: AdType,
        label: String,
        adDestination: NavRoute?,
        logEnabled: Boolean
    ): s_2 {
        val adConfig = adSetup.adConfig
        try {
            AdRegistration.addCustomAttribute("omidPartnerName", "Adsbynimbus")
            AdRegistration.addCustomAttribute("omidPartnerVersion", "2.30.0")
        } catch (e: Throwable) {
            // If adding the attributes fails, APS is initialized instead, and the two attributes
            // are not added again afterwards.
            ApsAdSetup.initialize(context, adConfig)
        }
        val apis = s_2.defaultApis
        val nimbusRequest: s_2
        when (type) {
            AdType.Rectangle -> {
                val position = bannerPosition(adDestination)
                nimbusRequest = s_2(label)
                val bidRequest = nimbusRequest.request
                bidRequest.imp[0].banner = v_2(300, 250, position.toByte(), apis, null)
                // The AdMob banner is attached only when logEnabled is true.
                if (logEnabled) {
                    logDebug(loggerFor(nimbusRequest), "withAdMobBanner(" + adConfig.config.adMobMediumId + ")")
                    nimbusRequest.withAdMobBanner(adConfig.config.adMobMediumId)
                }
                // Adds a video object to the same impression as the 300x250 banner, so one
                // rectangle request carries both a banner and a video.
                bidRequest.imp[0].video = L0_2(s_2.defaultVideoMimes, 3932143, byteArrayOf(7))
            }

            AdType.Interstitial -> {
                nimbusRequest = s_2.forInterstitialAd(label)
                if (logEnabled) {
                    logDebug(loggerFor(nimbusRequest), "withAdMobBanner(" + adConfig.config.adMobInterstitialId + ")")
                    nimbusRequest.withAdMobBanner(adConfig.config.adMobInterstitialId)
                }
            }

            else -> {
                // Maps the type to a banner size. For example, LargeBanner gives 320x100, and
                // Banner or any unlisted type gives 320x50.
                val format = when (type) {
                    AdType.Rectangle -> O_2.MREC
                    AdType.LargeBanner -> O_2(320, 100)
                    AdType.Leaderboard -> O_2.LEADERBOARD
                    AdType.Interstitial -> O_2.INTERSTITIAL_PORT
                    else -> O_2.BANNER_320_50
                }
                val position = bannerPosition(adDestination)
                nimbusRequest = s_2(label)
                val bidRequest = nimbusRequest.request
                // The banner takes its width and height from the format and its position code from
                // bannerPosition.
                bidRequest.imp[0].banner = v_2(format.w, format.h, position.toByte(), apis, null)
                if (logEnabled) {
                    logDebug(loggerFor(nimbusRequest), "withAdMobBanner(" + adConfig.config.adMobBannerId + ")")
                    nimbusRequest.withAdMobBanner(adConfig.config.adMobBannerId)
                }
                // Tablets also accept the wider banner formats
                if (adConfig.isTablet && type == AdType.Banner) {
                    // Applies only to Banner, so a LargeBanner on a tablet still asks for 320x100
                    // alone.
                    bidRequest.imp.firstOrNull()?.banner?.format = arrayOf(O_2.BANNER_320_50, O_2.LEADERBOARD, O_2(468, 60))
                }
            }
        }
        return nimbusRequest
    }

    /** Position code sent with the banner for [adDestination]. */
    private fun bannerPosition(adDestination: NavRoute?): Int = when (adDestination) {
        is HeaderPlacement -> 4
        is FooterPlacement -> 5
        is AboveFoldPlacement -> 1
        else -> 0
    }
}
