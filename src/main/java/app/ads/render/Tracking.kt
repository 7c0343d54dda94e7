/*
 * Holds one tracking URL with an optional event name and maps that name to an EventType.
 */
package app.ads.render

import app.ads.render.EventType.*
import kotlinx.serialization.Serializable

@Serializable(with = TrackingSerializer::class)
data class Tracking(
    @ElementCDATA
    @ElementValue
    @ElementVastUrl
    val url: String,
    @ElementName("event")
    @ElementNode(false)
    val eventString: String? = null,
    ) {

    /**
     * Matching ignores case because the name is lowercased first, so firstQuartile and
     * FIRSTQUARTILE both give firstQuartile. A null or unknown name gives null.
     */
    fun toEventType() = eventString?.lowercase()?.let {
        when (it) {
            "complete" -> complete
            "creativeview" -> creativeView
            "start" -> start
            "firstquartile" -> firstQuartile
            "midpoint" -> midpoint
            "thirdquartile" -> thirdQuartile
            "loaded" -> loaded
            "mute" -> mute
            "unmute" -> unmute
            "pause" -> pause
            "resume" -> resume
            "close" -> close
            "closelinear" -> closeLinear
            "progress" -> progress
            "verificationnotexecuted" -> verificationNotExecuted
            else -> null
        }
    }
}
