/*
 * Connects a Facebook native ad to the render controller. It exposes the config's view and passes
 * on clicks, impressions, loads and errors as render events. A loaded ad counts as loaded only if
 * the config's validator accepts it. Otherwise it reports an error and destroys itself.
 */
package app.ads.render

import android.view.ViewGroup
import app.ads.response.AdResponse
import app.ads.tracking.trackEvent
import com.adsbynimbus.NimbusError
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener

internal class FacebookNativeAd(
    val nimbusAd: AdResponse,
    val nativeAd: NativeAdConfig,
) : RenderController(), NativeAdListener {

    override val view get() = nativeAd.view

    override fun destroy() {
        // State 5: already destroyed
        if (state != 5) {
            (nativeAd.view?.parent as? ViewGroup)?.removeView(nativeAd.view)
            // Clearing the reference after detaching makes the view property return null once the
            // ad is destroyed.
            nativeAd.view = null
            dispatchAdEvent(RenderEvent.DESTROYED)
        }
    }

    override fun onAdClicked(ad: Ad) {
        nimbusAd.trackEvent(RenderEvent.CLICKED)
        dispatchAdEvent(RenderEvent.CLICKED)
    }

    override fun onAdLoaded(ad: Ad) {
        if (nativeAd.validator(nativeAd, ad)) {
            dispatchAdEvent(RenderEvent.LOADED)
        } else {
            // A validator rejection uses code 4, which keeps it apart from SDK errors reported
            // with code 5.
            notifyError(NimbusError(4, AdError.INTERNAL_ERROR.errorMessage, null))
            destroy()
        }
    }

    override fun onError(ad: Ad, adError: AdError) {
        notifyError(NimbusError(5, "${adError.errorCode} - ${adError.errorMessage}", null))
        destroy()
    }

    override fun onLoggingImpression(ad: Ad) {
        nimbusAd.trackEvent(RenderEvent.IMPRESSION)
        dispatchAdEvent(RenderEvent.IMPRESSION)
    }

    override fun onMediaDownloaded(ad: Ad) = Unit
}
