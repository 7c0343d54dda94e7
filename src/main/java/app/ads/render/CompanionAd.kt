/*
 * Maps one Companion element of a VAST document for xmlutil serialization. When absent, id
 * defaults to null, tracking events to an empty TrackingEvents, and width and height to 0.
 */
package app.ads.render

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
@XmlSerialName("Companion")
data class CompanionAd(
    val id: String? = null,
    @XmlElement(false) val trackingEvents: TrackingEvents = TrackingEvents(),
    @XmlSerialName("ClickThrough") @XmlCData @XmlValue val clickThrough: String?,
    @XmlSerialName("ClickTracking") @XmlCData @XmlValue val clickTracking: List<String>?,
    @XmlElement(false) val staticResource: StaticResource?,
    @XmlElement(false) val iframeResource: String?,
    @XmlElement(false) val htmlResource: String?,
    val width: Int = 0,
    val height: Int = 0,
)
