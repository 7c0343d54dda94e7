package nativeads

import ads.AdRequestFactory
import app.ads2.AdLoaded
import com.google.android.gms.ads.nativead.NativeAd
import com.selterex.app.ui.views.ad.AdMobNativeView

/** Shows a loaded native ad in [view] and reports it loaded. */
class NativeAdCallback(
    private val onAdEvent: (Any?) -> Any,
    private val factory: AdRequestFactory,
    private val view: AdMobNativeView,
    private val adIndex: Int,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        view.bindNativeAd(nativeAd)
        onAdEvent(AdLoaded)
    }
}
