/*
 * Tears down ad views inside a container so that their WebViews are destroyed before the views are
 * dropped.
 */
package ads

import com.adsbynimbus.render.AdContainerView
import app.ads2.AdLoader2
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo

class AdViewCleaner(val adConfig: AdLoader2) {
    val networkInfo: DTBAdNetworkInfo
    companion object {
        val SHARED = this
    }

    init {
        networkInfo = DTBAdNetworkInfo(DTBAdNetwork.NIMBUS)
    }

    fun destroyWebViews(viewGroup: ViewGroup) {
        for (i in 0..viewGroup.childCount - 1) {
            viewGroup.getChildAt(i).let { it as? WebView }?.destroy()
        }
    }

    /**
     * Only the first child is inspected: an AdContainerView is released and any other ViewGroup is
     * emptied, each after its direct WebView children are destroyed. An empty layout just gets
     * removeAllViews.
     */
    fun clearLayout(adLayout: FrameLayout) {
        val existingView = adLayout.getChildAt(0)
        if (existingView is AdContainerView) {
            destroyWebViews(existingView)
            existingView.release()
        } else if (existingView is ViewGroup) {
            destroyWebViews(existingView)
            existingView.removeAllViews()
        }
        adLayout.removeAllViews()
    }
}
