/*
 * Wraps the list of Companion elements. The serial name is given explicitly instead of coming from
 * this class's package.
 */
package app.ads.render

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@SerialName("com.adsbynimbus.render.VastDocument.CompanionAds")
data class CompanionAds(
    @XmlSerialName("Companion")
    val companion: List<CompanionAd>?,
)
