/*
 * Connects a Facebook full-screen ad, interstitial or rewarded, to the render controller by
 * turning SDK callbacks into render events. Clicks and impressions are also tracked on the ad
 * response. The ad is shown only once it has been requested and has loaded, so showWhenReady and
 * onAdLoaded each check the other's condition.
 */
package app.ads.render

import app.ads.response.AdResponse
import app.ads.tracking.trackEvent
import com.adsbynimbus.NimbusError
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.FullScreenAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.RewardedVideoAdListener

internal class FacebookFullScreenAd(
    val nimbusAd: AdResponse,
    val fullScreenAd: FullScreenAd,
) : RenderController(), InterstitialAdListener, RewardedVideoAdListener {

    init {
        // Starts cleared so that a load finishing before showWhenReady does not show the ad.
        ready = false
    }

    override fun destroy() {
        // State 5: already destroyed
        if (state != 5) {
            dispatchAdEvent(RenderEvent.DESTROYED)
            fullScreenAd.destroy()
        }
    }

    override fun showWhenReady() {
        ready = true
        // State 2: loaded
        if (state == 2) fullScreenAd.show()
    }

    override fun onAdClicked(ad: Ad) {
        nimbusAd.trackEvent(RenderEvent.CLICKED)
        dispatchAdEvent(RenderEvent.CLICKED)
    }

    override fun onAdLoaded(ad: Ad) {
        dispatchAdEvent(RenderEvent.LOADED)
        if (ready) fullScreenAd.show()
    }

    override fun onError(ad: Ad, adError: AdError) {
        // SDK errors become code 5, with the SDK code and message joined, for example "1001 - No
        // fill", and then the ad is torn down.
        notifyError(NimbusError(5, "${adError.errorCode} - ${adError.errorMessage}", null))
        destroy()
    }

    override fun onInterstitialDismissed(ad: Ad) = destroy()

    override fun onInterstitialDisplayed(ad: Ad) = Unit

    override fun onLoggingImpression(ad: Ad) {
        nimbusAd.trackEvent(RenderEvent.IMPRESSION)
        dispatchAdEvent(RenderEvent.IMPRESSION)
    }

    override fun onRewardedVideoCompleted() { dispatchAdEvent(RenderEvent.COMPLETED) }

    override fun onRewardedVideoClosed() = destroy()
}
