/*
 * Renders and prepares Facebook Audience Network ads. Both paths initialize the network if needed,
 * classify the ad from its is_rewarded metadata and kind, create the matching SDK ad, and wrap it
 * in a RenderedAd that doubles as the SDK listener before loading with the ad's bid. render covers
 * inline banners and native ads and reports through the callback. prepare returns full-screen
 * interstitial or rewarded wrappers, or null.
 */
package app.ads.render

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adsbynimbus.NimbusError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.RewardedVideoAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FacebookRenderer : Renderer, AdPreparer, Registrable {

    override fun render(ad: NimbusAd, container: FrameLayout, callback: RenderCallback) {
        if (!AudienceNetworkAds.isInitialized(container.context)) {
            AudienceNetworkAds.initialize(container.context)
        }
        try {
            // toBoolean on a nullable string is true only for "true" in any letter case, so a
            // missing key means not rewarded.
            val isRewarded = ad.metadata()["is_rewarded"].toBoolean()
            // The rewarded flag wins over kind, and an unrecognized kind such as "audio" falls
            // back to STATIC; VIDEO and REWARDED reach the error branch here.
            when (when {
                isRewarded -> FacebookAdType.REWARDED
                ad.config.kind == "static" -> FacebookAdType.STATIC
                ad.config.kind == "video" -> FacebookAdType.VIDEO
                ad.config.kind == "native" -> FacebookAdType.NATIVE
                else -> FacebookAdType.STATIC
            }) {
                FacebookAdType.NATIVE -> {
                    val nativeAd = NativeAd(container.context, ad.placementId)
                    // The native view is built only when this config's lambda runs, from the
                    // container and the SDK ad.
                    val nativeAdConfig = NativeAdConfig { nativeAdView(container, nativeAd) }
                    val wrapper = FacebookNativeAd(ad, nativeAdConfig)
                    // The caller gets the wrapper before loading starts, and the wrapper is also
                    // the SDK listener, so load events reach an object the caller already holds.
                    callback.onAdRendered(wrapper)
                    nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withBid(ad.config.bid)
                        .withAdListener(wrapper)
                        .build())
                }
                FacebookAdType.STATIC -> {
                    // Heights 90 and 250 pick the matching SDK size, 50 picks a 50-pixel banner
                    // size, and any other height leaves the size null.
                    val size =
                        when (ad.config.height) {
                            50 -> if (emptyList<String>().contains(ad.placementId)) AdSize.BANNER_320_50 else AdSize.BANNER_HEIGHT_50
                            90 -> AdSize.BANNER_HEIGHT_90
                            250 -> AdSize.RECTANGLE_HEIGHT_250
                            else -> null
                        }
                    val adView = AdView(container.context, ad.placementId, size)
                    // -1 is MATCH_PARENT, so the banner fills the container on both axes.
                    container.addView(adView, ViewGroup.LayoutParams(-1, -1))
                    val wrapper = FacebookBannerAd(ad, adView)
                    callback.onAdRendered(wrapper)
                    adView.loadAd(adView.buildLoadAdConfig()
                        .withAdListener(wrapper)
                        .withBid(ad.config.bid)
                        .build())
                }
                else -> callback.onError(NimbusError(4, "Facebook ad not supported by this renderer", null))
            }
        } catch (e: Exception) {
            // An exception during setup or load start goes to the callback instead of being
            // thrown.
            callback.onError(NimbusError(4, "Error loading Facebook Ad", e))
        }
    }

    /**
     * Returns the wrapper at once; the load is posted to the main dispatcher and completes later,
     * reported to the wrapper as listener.
     */
    override fun prepare(ad: NimbusAd, context: Context): RenderedAd? = try {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context)
        }
        val isRewarded = ad.metadata()["is_rewarded"].toBoolean()
        when (when {
            isRewarded -> FacebookAdType.REWARDED
            ad.config.kind == "static" -> FacebookAdType.STATIC
            ad.config.kind == "video" -> FacebookAdType.VIDEO
            ad.config.kind == "native" -> FacebookAdType.NATIVE
            else -> FacebookAdType.STATIC
        }) {
            // STATIC and VIDEO both become an interstitial; NATIVE and any other type yield null.
            FacebookAdType.STATIC, FacebookAdType.VIDEO -> {
                val interstitialAd = InterstitialAd(context, ad.placementId)
                FacebookFullScreenAd(ad, interstitialAd).also {
                    adScope.launch(Dispatchers.Main) {
                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                            .withAdListener(it)
                            .withBid(ad.config.bid)
                            .build())
                    }
                }
            }
            FacebookAdType.REWARDED -> {
                val rewardedAd = RewardedVideoAd(context, ad.placementId)
                FacebookFullScreenAd(ad, rewardedAd).also {
                    adScope.launch(Dispatchers.Main) {
                        rewardedAd.loadAd(rewardedAd.buildLoadAdConfig()
                            .withAdListener(it)
                            .withBid(ad.config.bid)
                            .build())
                    }
                }
            }
            else -> null
        }
    } catch (e: Throwable) {
        // Any Throwable, errors included, is logged and becomes a null result.
        null.also { Logger.log("Error loading Facebook Ad") }
    }

    override fun register() {
        // The same instance is stored in both maps under the facebook key.
        Renderer.renderers["facebook"] = this
        Renderer.preparers["facebook"] = this
    }
}

/** Kind of Facebook ad, taken from the "is_rewarded" flag and the ad's format. */
private enum class FacebookAdType { STATIC, VIDEO, NATIVE, REWARDED }
