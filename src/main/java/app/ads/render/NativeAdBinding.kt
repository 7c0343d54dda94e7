/*
 * Binds a native ad in one of two modes, chosen by the constructor. In mode 0, target starts null
 * and is read as a D_2 whose parent is the ad's view; loading goes through the base class. In mode
 * 1, target is a NativeAdTarget. On load it receives the loaded s_2 and must bind itself for the
 * ad to count as loaded. Destroy follows the same mode split.
 */
package app.ads.render

import android.view.View
import android.view.ViewGroup
import com.adsbynimbus.NimbusError
import app.ads.model.NimbusAd
import com.vungle.ads.D_2
import com.vungle.ads.g_2
import com.vungle.ads.h_2
import com.vungle.ads.s_2
import com.vungle.ads.t_2

internal class NativeAdBinding : AdBinding, g_2, t_2 {
    val mode: Int
    var target: Any? = null

    constructor(ad: NimbusAd) : super(ad) {
        mode = 0
    }

    constructor(ad: NimbusAd, target: NativeAdTarget) : super(ad) {
        mode = 1
        this.target = target
    }

    override fun destroy() {
        when (mode) {
            0 -> {
                if (state != 5) {
                    val nativeAd = target as D_2?
                    if (nativeAd != null) {
                        // Cleanup failures are swallowed, so the state still moves to DESTROYED
                        // even if a step throws partway through.
                        runCatching {
                            nativeAd.finishAd()
                            nativeAd.setAdListener(null)
                            // Must run before target is nulled, because getView reads the view
                            // through target.
                            getView()?.let { view -> (view.parent as? ViewGroup)?.removeView(view) }
                            target = null
                        }
                    }
                    updateState(AdEvent.DESTROYED)
                }
            }
            else -> {
                if (state != 5) {
                    val holder = target as NativeAdTarget
                    holder.nativeAd?.unregisterView()
                    holder.nativeAd?.setAdListener(null)
                    holder.nativeAd = null
                    updateState(AdEvent.DESTROYED)
                }
            }
        }
    }

    override fun getView(): View? {
        return when (mode) {
            // Null when target is null or its parent is not a View.
            0 -> (target as D_2?)?.parent as? View
            else -> super.getView()
        }
    }

    override fun onAdLoaded(baseAd: h_2) {
        when (mode) {
            1 -> {
                // Mode 1 only accepts an s_2. Any other loaded type reports error code 4 and tears
                // the binding down.
                if (baseAd !is s_2) {
                    onError(NimbusError(4, "Error loading native ad.", null))
                    destroy()
                } else {
                    val holder = target as NativeAdTarget
                    holder.nativeAd = baseAd
                    // The holder is passed to its own bind. A false result reports an error and
                    // destroys, so LOADED is only reached after a successful bind.
                    if (holder.bind(holder)) {
                        updateState(AdEvent.LOADED)
                    } else {
                        onError(NimbusError(4, "Error binding native view. Please set VungleRenderer.delegate", null))
                        destroy()
                    }
                }
            }
            else -> super.onAdLoaded(baseAd)
        }
    }
}
