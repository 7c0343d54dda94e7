// Stand-in for the Amazon Publisher Services SDK (com.amazon.android:aps-sdk, not served here):
// the banner and interstitial views that render a won bid, and their listeners.
package com.amazon.device.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

interface DTBAdListener {
    fun onAdLoaded(view: View)
    fun onAdFailed(view: View)
    fun onAdClicked(view: View)
    fun onAdLeftApplication(view: View)
    fun onAdOpen(view: View)
    fun onAdClosed(view: View)
    fun onImpressionFired(view: View)
}

interface DTBAdBannerListener : DTBAdListener

interface DTBAdInterstitialListener : DTBAdListener {
    fun onVideoCompleted(view: View)
}

/** Renders the bid's creative; with no creative here, the listener hears that it failed. */
class DTBAdView(context: Context, private val listener: DTBAdBannerListener) : FrameLayout(context) {
    fun fetchAd(bidInfo: String) {
        post { listener.onAdFailed(this) }
    }
}

class DTBAdInterstitial(private val activity: Activity, private val listener: DTBAdInterstitialListener) {
    fun fetchAd(bidInfo: String) {
        val view = View(activity)
        view.post { listener.onAdFailed(view) }
    }

    fun show() {}
}
