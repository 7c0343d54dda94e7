package ads

import M4.L0_2
import M4.O_2
import M4.v_2
import R4.r_2
import R4.s_2

import admodel.AboveFoldPlacement
import admodel.AdLoadingState
import admodel.FooterPlacement
import admodel.HeaderPlacement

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

import q6.e_2

@SuppressLint("VisibleForTests")
/** Loads an ad into [layout] using APS bids and Nimbus. */
internal class BannerAdLoader2(
    private val adSetup: ApsAdSetup,
    private val slot: AdSlot,
    private val layout: FrameLayout,
    private val label: String,
    private val adDestination: NavRoute,
    private val logEnabled: Boolean,
    private val onStateChange: (AdLoadingState) -> Unit,
    private val adName: String,
    private val density: f1.c_2
) {
    /**
     * Suspends until the calling coroutine is cancelled: fetches an APS bid, builds the Nimbus
     * request, then renders into the layout.
     */
    suspend fun load(scope: CoroutineScope) {
        val request = DTBAdRequest(adSetup.networkInfo)
        // Medium is 300x250, Wide 728x90, Interstitial asks for both orientations; any other type
        // is 728x90 on tablets and 320x50 otherwise.
        val size = when (slot.type) {
            AdType.Medium -> arrayOf(
                DTBAdSize(
                    300,
                    250,
                    adSetup.adConfig.config.mediumBannerSlot
                )
            )

            AdType.Wide -> arrayOf(DTBAdSize(728, 90, adSetup.adConfig.config.wideBannerSlot))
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
        // The rest runs only after the bid fetch returns, whether or not it produced a response.
        val response = fetchBid(request, slot)

        // A cancellation during the bid fetch leaves the layout untouched.
        if (!scope.isActive) {
            return
        }

        val context = layout.context
        buildNimbusAd(context, slot.type, label, adDestination, logEnabled)
            .let { nimbusAd ->
                if (response != null) {
                    // Which of the two calls runs depends only on whether fetchBid returned a
                    // response.
                    L5.b_2.P(nimbusAd, response)
                } else {
                    L5.b_2.O(nimbusAd, request)
                }
                // Shared with the listener; it stays null until a bid price is written.
                val priceRef = Ref.ObjectRef<Float?>()
                // The layout is cleared before the new ad is launched into it.
                adSetup.clearLayout(layout)

                // Stays suspended until the calling coroutine is cancelled
                suspendCancellableCoroutine<Unit> { continuation ->
                    val nimbusCallback = e_2(27)
                    // Filled in later by the listener; the cancellation handler reads it, so it
                    // may still be null on cancel.
                    val adRef = Ref.ObjectRef<O4.b_2?>()
                    val listener = BannerAdListener(
                        scope,
                        adRef,
                        layout,
                        slot,
                        adName,
                        onStateChange,
                        priceRef,
                        density
                    )
                    // The cast is needed because the block is not declared with this function
                    // type.
                    @Suppress("UNCHECKED_CAST")
                    L4.b_2.a.launch(
                        Dispatchers.Main,
                        block = K4.c_2(nimbusAd, nimbusCallback, layout, listener, null)
                            as suspend CoroutineScope.() -> Unit
                    )
                    // Loading is reported only after rendering is launched, not before the bid
                    // fetch.
                    onStateChange(AdLoadingState.Loading)
                    // Cleanup is tied to cancellation, the only way this suspension ends.
                    continuation.invokeOnCancellation(
                        BannerCancellationHandler(adSetup, layout, adRef, scope, adName)
                    )
                }
            }
    }

    /**
     * Medium and the default branch build a banner request and overwrite its first slot;
     * Interstitial builds a separate request type.
     */
    private fun buildNimbusAd(
        context: Context,
        type: AdType,
        label: String,
        adDestination: NavRoute,
        logEnabled: Boolean
    ): s_2 {
        val adConfig = adSetup.adConfig
        // If adding the attributes throws, APS is initialized instead, and the attributes are not
        // added again in this call.
        try {
            AdRegistration.addCustomAttribute("omidPartnerName", "Adsbynimbus")
            AdRegistration.addCustomAttribute("omidPartnerVersion", "2.30.0")
        } catch (e: Throwable) {
            ApsInitializer.initialize(context, adConfig)
        }
        val apis = s_2.g
        val nimbusRequest: s_2
        when (type) {
            AdType.Medium -> {
                val position = bannerPosition(adDestination)
                nimbusRequest = s_2(label)
                val bidRequest = nimbusRequest.a
                bidRequest.a[0].a = v_2(300, 250, position.toByte(), apis, null, 156)
                // The AdMob id is attached only when logEnabled is true, in every branch.
                if (logEnabled) {
                    logDebug(loggerFor(nimbusRequest), "withAdMobBanner(" + adConfig.config.adMobMediumId + ")")
                    a.a_2.V(nimbusRequest, adConfig.config.adMobMediumId)
                }
                // Only the Medium request sets this second field on the first slot.
                bidRequest.a[0].b = L0_2(s_2.h, 3932143, byteArrayOf(7))
            }

            AdType.Interstitial -> {
                nimbusRequest = r_2.a(label)
                if (logEnabled) {
                    logDebug(loggerFor(nimbusRequest), "withAdMobBanner(" + adConfig.config.adMobInterstitialId + ")")
                    a.a_2.V(nimbusRequest, adConfig.config.adMobInterstitialId)
                }
            }

            else -> {
                // Banner and any type without its own case fall back to O_2.d.
                val format = when (type) {
                    AdType.Medium -> O_2.e
                    // LargeBanner is 320x100.
                    AdType.LargeBanner -> O_2(320, 100)
                    AdType.Wide -> O_2.f
                    AdType.Interstitial -> O_2.c
                    else -> O_2.d
                }
                val position = bannerPosition(adDestination)
                nimbusRequest = s_2(label)
                val bidRequest = nimbusRequest.a
                bidRequest.a[0].a = v_2(format.a, format.b, position.toByte(), apis, null, 156)
                if (logEnabled) {
                    logDebug(loggerFor(nimbusRequest), "withAdMobBanner(" + adConfig.config.adMobBannerId + ")")
                    a.a_2.V(nimbusRequest, adConfig.config.adMobBannerId)
                }
                // Tablets also accept the wider banner formats
                if (adConfig.isTablet && type == AdType.Banner) {
                    // On tablets a Banner request also offers O_2.d, O_2.f and 468x60.
                    bidRequest.a.firstOrNull()?.a?.c = arrayOf(O_2.d, O_2.f, O_2(468, 60))
                }
            }
        }
        return nimbusRequest
    }

    /** Position code sent with the banner for [adDestination]. */
    private fun bannerPosition(adDestination: NavRoute): Int = when (adDestination) {
        is HeaderPlacement -> 4
        is FooterPlacement -> 5
        is AboveFoldPlacement -> 1
    }
}
