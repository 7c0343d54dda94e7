/*
 * Adapts a Facebook banner AdView to RenderedAd. The view is handed to the host, and SDK listener
 * calls become AdEvents sent to this ad's listeners; clicks and impressions are also published on
 * the NimbusAd.
 */
package app.ads.render

import android.view.View
import android.view.ViewGroup
import com.adsbynimbus.NimbusError
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdView

internal class FacebookBannerAd(
    val nimbusAd: NimbusAd,
    val adView: AdView
) : RenderedAd(), com.facebook.ads.AdListener {

    override fun getView(): View = adView

    override fun destroy() {
        if (state == 5) return
        dispatchAdEvent(AdEvent.DESTROYED)
        adView.destroy()
        (adView.parent as? ViewGroup)?.removeView(adView)
    }

    override fun onError(ad: Ad, adError: AdError) {
        // The message joins code and text, so code 1001 with "No fill" reads "1001 - No fill";
        // destroy runs after the error is raised.
        error(NimbusError(5, "${adError.errorCode} - ${adError.errorMessage}", null))
        destroy()
    }

    override fun onAdLoaded(ad: Ad) {
        dispatchAdEvent(AdEvent.LOADED)
    }

    override fun onAdClicked(ad: Ad) {
        nimbusAd.publish(AdEvent.CLICKED)
        dispatchAdEvent(AdEvent.CLICKED)
    }

    override fun onLoggingImpression(ad: Ad) {
        nimbusAd.publish(AdEvent.IMPRESSION)
        dispatchAdEvent(AdEvent.IMPRESSION)
    }
}
