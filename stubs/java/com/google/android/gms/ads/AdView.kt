// Stand-in for the Google Mobile Ads SDK (play-services-ads; its public API is not served here):
// the banner view. loadAd() reports no fill to its listener.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adSize: AdSize? = null
        private set
    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var paidEventListener: OnPaidEventListener? = null
    private var destroyed = false

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidEventListener = listener
    }

    fun loadAd(request: AdRequest) {
        postNoFill { if (!destroyed) adListener?.onAdFailedToLoad(it) }
    }

    fun destroy() {
        destroyed = true
        adListener = null
        paidEventListener = null
    }
}
