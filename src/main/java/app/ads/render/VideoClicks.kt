/*
 * Holds ClickThrough and ClickTracking, each written as a child element with CDATA text. Neither
 * has a default, so decoding fails when either is missing.
 */
package app.ads.render

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@SerialName("com.adsbynimbus.render.VastDocument.VideoClicks")
data class VideoClicks(
    @XmlSerialName(value = "ClickThrough")
    @XmlElement
    @XmlCData
    val clickThrough: String,

    @XmlSerialName(value = "ClickTracking")
    @XmlElement
    @XmlCData
    val clickTracking: String,
)
