/*
 * Relays the callbacks of an APS interstitial to the handler as ad events. Rendering, opening,
 * clicks and closing each give one event, and the other callbacks are ignored.
 */
package ads

import android.view.View
import app.ads2.AdClicked
import app.ads2.AdClosed
import app.ads2.AdFailure
import app.ads2.AdLoaded
import app.ads2.AdInterstitialHandler
import app.ads2.AdShown
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdInterstitialListener
import kotlin.jvm.internal.Ref

/** Shows the APS interstitial once it has rendered, and reports what happens to it. */
class ApsInterstitialListener(
    private val interstitial: Ref.ObjectRef<DTBAdInterstitial>,
    private val onResult: AdInterstitialHandler,
) : DTBAdInterstitialListener {
    override fun onAdLoaded(view: View) {
        onResult.invoke(AdLoaded)
        // The interstitial is read from the shared reference only at this point, so it must be
        // stored there before rendering ends; if it is still null, the load is reported but
        // nothing is shown.
        interstitial.element?.show()
    }

    override fun onAdFailed(view: View) {
        onResult.invoke(AdFailure("APS interstitial failed to render"))
    }

    override fun onAdClicked(view: View) {
        onResult.invoke(AdClicked)
    }

    override fun onAdOpen(view: View) {
        onResult.invoke(AdShown)
    }

    override fun onAdClosed(view: View) {
        onResult.invoke(AdClosed)
    }

    override fun onAdLeftApplication(view: View) = Unit

    override fun onImpressionFired(view: View) = Unit

    override fun onVideoCompleted(view: View) = Unit
}
