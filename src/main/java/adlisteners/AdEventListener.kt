package adlisteners

import app.ads2.AdClicked
import app.ads2.AdFailure
import app.ads2.AdShown
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Forwards the AdMob listener calls of a native ad as ad events. */
class AdEventListener(
    private val onAdEvent: (Any?) -> Any,
    private val kind: Int,
) : AdListener() {
    override fun onAdClicked() {
        onAdEvent(AdClicked)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        onAdEvent(AdFailure(error.toString()))
    }

    override fun onAdImpression() {
        onAdEvent(AdShown)
    }
}
