// Stand-in for the Nimbus SDK (com.adsbynimbus.android:nimbus, not served here): the ad manager
// that runs an auction and renders the winner, and the controller of a rendered ad. No auction
// is ever won: showAd reports "no bid" to its listener.
package com.adsbynimbus.render

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adsbynimbus.NimbusError
import com.adsbynimbus.request.NimbusRequest
import com.adsbynimbus.request.NimbusResponse

/** Ordered as the SDK reports them. */
enum class AdEvent {
    LOADED, IMPRESSION, CLICKED, PAUSED, RESUMED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETED, VOLUME_CHANGED, DESTROYED,
}

abstract class AdController {
    val listeners: MutableList<Listener> = mutableListOf()
    var volume: Int = 0

    abstract fun destroy()

    interface Listener : NimbusError.Listener {
        fun onAdEvent(adEvent: AdEvent)
    }
}

interface Renderer {
    fun interface Listener {
        fun onAdRendered(controller: AdController)
    }
}

/** The view Nimbus renders a banner into. */
class AdContainerView(context: Context) : FrameLayout(context) {
    fun release() = removeAllViews()
}

class NimbusAdManager {
    /** Runs the auction for [request] and renders the winner into [viewGroup]. */
    suspend fun <T> showAd(request: NimbusRequest, viewGroup: ViewGroup, listener: T)
        where T : NimbusResponse.Listener, T : Renderer.Listener, T : NimbusError.Listener {
        listener.onError(NimbusError(NimbusError.NO_BID, "No bid for ${request.position}", null))
    }

    /** Runs the auction for [request] and shows the winner over [activity]. */
    suspend fun <T> showBlockingAd(request: NimbusRequest, activity: Activity, listener: T)
        where T : NimbusResponse.Listener, T : Renderer.Listener, T : NimbusError.Listener {
        listener.onError(NimbusError(NimbusError.NO_BID, "No bid for ${request.position}", null))
    }
}
