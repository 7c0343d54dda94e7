/*
 * Renders bid responses through the MobileFuse SDK: loadBannerAd builds a banner sized from the
 * bid, loads it from the bid markup and adds it to the given parent, while createAd builds a
 * rewarded or interstitial ad for fullscreen use. Both paths attach a listener before requesting
 * the load and hand that same listener back as the ad's controller. Failures are reported through
 * the callback for banners and as a null result for fullscreen ads.
 */
package app.ads.render

import android.content.Context
import android.widget.FrameLayout
import app.ads.callback.RenderCallback
import app.ads.log.Logger
import app.ads.response.AdResponse
import com.adsbynimbus.NimbusError
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.MobileFuseBannerAd.AdSize.BANNER_300x250
import com.mobilefuse.sdk.MobileFuseBannerAd.AdSize.BANNER_300x50
import com.mobilefuse.sdk.MobileFuseBannerAd.AdSize.BANNER_320x50
import com.mobilefuse.sdk.MobileFuseBannerAd.AdSize.BANNER_728x90
import com.mobilefuse.sdk.MobileFuseBannerAd.AdSize.BANNER_ADAPTIVE
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.MobileFuseRewardedAd

internal object MobileFuseAdLoader : BannerRenderer, FullscreenRenderer {
    override fun loadBannerAd(ad: AdResponse, parentView: FrameLayout, callback: RenderCallback) {
        val bid = ad.bid
        try {
            val context = parentView.context
            // Size is chosen mainly by bid height: 250 gives 300x250 whatever the width, 90 gives
            // 728x90, and 50 also needs a width of 320 or 300. A 468x50 bid, or any other height,
            // falls back to adaptive. A null placementId throws here and lands in the catch below.
            MobileFuseBannerAd(context, ad.placementId()!!, bid.run {
                when (height) {
                    250 -> BANNER_300x250 //Rectangle
                    90 -> BANNER_728x90 //Leaderboard
                    50 -> when (width) {
                        320 -> BANNER_320x50 // Standard Banner
                        300 -> BANNER_300x50 // Expanded Banner
                        else -> BANNER_ADAPTIVE
                    }
                    else -> BANNER_ADAPTIVE
                }
            }).apply {
                setMuted(true)
                // The listener is set before loadAdFromBiddingToken so it is in place for events
                // from the load, and onAdRendered follows right after the view is added, without
                // waiting on anything in this method.
                MobileFuseBannerListener(ad, this).also { listener ->
                    setListener(listener)
                    loadAdFromBiddingToken(bid.markup)
                    parentView.addView(this)
                    callback.onAdRendered(listener)
                }
            }
        } catch (t: Throwable) {
            callback.onError(NimbusError(4, "Error loading MobileFuse Ad ${ad.placementId()}", t))
        }
    }

    override fun createAd(ad: AdResponse, context: Context): AdController? = try {
        // The flag is parsed case-insensitively, with a missing value reading as false; type 4
        // picks the rewarded ad, and every other type, including video and native, picks the
        // interstitial.
        val isRewarded = java.lang.Boolean.parseBoolean(ad.extras()["is_rewarded"])
        val bid = ad.bid
        val type = if (isRewarded) 4 else when (bid.type) {
            "static" -> 1
            "video" -> 2
            "native" -> 3
            else -> 1
        }
        when (type) {
            4 -> {
                MobileFuseRewardedAd(
                    context,
                    ad.placementId()!!
                ).run {
                    setMuted(true)
                    MobileFuseRewardedListener(ad, this).also { listener ->
                        setListener(listener)
                        loadAdFromBiddingToken(bid.markup)
                    }
                }
            }

            else -> {
                MobileFuseInterstitialAd(
                    context,
                    ad.placementId()!!
                ).run {
                    setMuted(true)
                    MobileFuseInterstitialListener(ad, this).also { listener ->
                        setListener(listener)
                        loadAdFromBiddingToken(bid.markup)
                    }
                }
            }
        }
    } catch (t: Throwable) {
        Logger.log("Error loading Mobile Fuse Ad: ${t.localizedMessage}")
        null
    }
}
