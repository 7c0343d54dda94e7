/*
 * Forwards Google banner events for one slot to a result callback, and drops every event once the
 * scope is no longer active. Clicks and load failures become AdClicked and AdFailure, and
 * impressions are only logged. A load reports AdLoaded, then sets the parent container's height in
 * pixels.
 */
package ads

import androidx.compose.ui.unit.Density
import app.ads2.AdClicked
import app.ads2.AdFailure
import app.ads2.AdLoaded
import app.logging.Log2 as Logger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.selterex.domain.model.ads.AdSlot
import com.selterex.domain.model.ads.height
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class BannerAdListener(
    private val scope: CoroutineScope,
    private val callback: (Any) -> Unit,
    private val adView: AdView,
    private val slot: AdSlot,
    private val heightRatio: Density,
    private val label: String,
) : AdListener() {
    override fun onAdClicked() {
        if (scope.isActive) callback.invoke(AdClicked)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (scope.isActive) callback.invoke(AdFailure(error.toString()))
    }

    override fun onAdImpression() {
        if (scope.isActive) Logger.debug(
            Logger.tagOf(this),
            "$slot ($label) impression"
        )
    }

    override fun onAdLoaded() {
        if (scope.isActive) {
            callback.invoke(AdLoaded)

            // resize ad container to fit ad
            val currentHeight: Int =
                adView.adSize?.height ?: slot.type.height

            // we have to specify the height of the banner's parent container
            val layoutParams = (adView.parent as? ViewGroup)

            if (layoutParams != null) {
                val params = layoutParams.layoutParams
                // The ad size's height, or the slot type's height when the view has no size, is
                // scaled by density and rounded up: 50 at density 2.75 gives 137.5, so 138 pixels.
                params.height = Math.ceil((currentHeight * heightRatio.density).toDouble()).toFloat()
                    .toInt() // height * (density ratio) rounded up.
                layoutParams.layoutParams = params
            }
            // Without a ViewGroup parent, nothing is resized or laid out again.
            layoutParams?.requestLayout()
        }
    }
}
