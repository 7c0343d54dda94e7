/*
 * Wraps a MobileFuse banner so that a banner render controller can use it as both its view and its
 * mutable ad, while it also listens for banner events.
 */
package app.ads.render

import android.view.View
import android.view.ViewGroup
import app.ads.response.AdResponse
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.internal.mute.MutableAd

class MobileFuseBannerAdWrapper(
    nimbusAd: AdResponse,
    val bannerAd: MobileFuseBannerAd,
) : BannerAdWrapper(nimbusAd), MobileFuseBannerAd.Listener {

    override fun getMutableAd(): MutableAd = bannerAd

    override val view: View get() = bannerAd

    override fun onAdExpanded() = Unit

    override fun onAdCollapsed() = Unit

    override fun destroy() {
        // State 5: already destroyed
        if (state != 5) {
            // Failures from the SDK or from detaching are swallowed, so the destroyed event is
            // still dispatched.
            runCatching {
                bannerAd.destroy()
                (bannerAd.parent as? ViewGroup)?.removeView(bannerAd)
            }
            dispatchAdEvent(RenderEvent.DESTROYED)
        }
    }
}
