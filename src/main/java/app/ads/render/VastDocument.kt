/*
 * Root VAST element; ad is null when absent, and both properties are mutable.
 */
package app.ads.render

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("VAST")
data class VastDocument(
    var version: String,
    @XmlElement(false) var ad: Ad? = null
)
