package ads

import android.view.View
import android.widget.FrameLayout
import app.ads2.AdClicked
import app.ads2.AdFailure
import app.ads2.AdLoaded
import app.ads2.AdShown
import app.ads2.Price
import com.amazon.device.ads.DTBAdBannerListener
import com.selterex.domain.model.ads.AdSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Hears what the APS banner view does with a won bid and reports it while the slot is still
 * wanted: a rendered banner goes into [container] and its bid price is reported.
 */
class ApsBannerListener : DTBAdBannerListener {
    lateinit var adScope: CoroutineScope
    lateinit var resultCallback: (Any) -> Unit
    lateinit var container: FrameLayout
    lateinit var setup: ApsAdSetup
    lateinit var adSlot: AdSlot
    var bidPrice: Float? = null
    var adLabel: String = ""

    override fun onAdLoaded(view: View) {
        if (!adScope.isActive) return
        if (view.parent == null) container.addView(view)
        resultCallback(AdLoaded)
        bidPrice?.let { resultCallback(Price(it, "USD")) }
    }

    override fun onAdFailed(view: View) {
        if (adScope.isActive) resultCallback(AdFailure("$adLabel: APS banner failed to render"))
    }

    override fun onAdClicked(view: View) {
        if (adScope.isActive) resultCallback(AdClicked)
    }

    override fun onImpressionFired(view: View) {
        if (adScope.isActive) resultCallback(AdShown)
    }

    override fun onAdLeftApplication(view: View) = Unit

    override fun onAdOpen(view: View) = Unit

    override fun onAdClosed(view: View) = Unit
}
