/*
 * Serializable container for a list of Tracking entries.
 */
package app.ads.render

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.adsbynimbus.render.VastDocument.TrackingEvents")
internal data class TrackingEvents(
    @Required
    @XmlElement(true, "Tracking")
    val trackingEvent: List<Tracking> = listOf(),
)
