/*
 * Wraps a banner ad object of type j in the AdBinding lifecycle. It registers itself as the
 * banner's listener and starts loading the markup at construction. Playback needs both a completed
 * load and a play request, in either order, plus a current Activity. A rewarded callback counts as
 * completion.
 */
package app.ads.render

import android.app.Activity
import app.ads.core.ActivityTracker
import app.ads.model.NimbusAd
import com.vungle.ads.h_2
import com.vungle.ads.j
import com.vungle.ads.y_2

internal class BannerAdBinding(
    ad: NimbusAd,
    val bannerAd: j,
    markup: String,
) : AdBinding(ad), y_2 {

    init {
        // Cleared before loading, so onAdLoaded does not play until onPlayRequested sets it.
        playRequested = false
        bannerAd.setAdListener(this)
        bannerAd.load(markup)
    }

    override fun destroy() {
        if (state != 5) {
            updateState(AdEvent.DESTROYED)
            bannerAd.setAdListener(null)
        }
    }

    override fun onPlayRequested() {
        playRequested = true

        // In any other state, nothing plays here. The flag set above lets onAdLoaded start
        // playback later.
        if (state == 2) {
            (ActivityTracker.currentActivity.get() as Activity?)?.let { activity ->
                bannerAd.play(activity)
            }
        }
    }

    override fun onAdLoaded(baseAd: h_2) {
        super.onAdLoaded(baseAd)

        if (playRequested) {
            (ActivityTracker.currentActivity.get() as Activity?)?.let { activity ->
                bannerAd.play(activity)
            }
        }
    }

    override fun onAdRewarded(baseAd: h_2) {
        updateState(AdEvent.COMPLETED)
    }
}
