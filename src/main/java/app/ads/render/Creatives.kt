/*
 * Serializable wrapper that holds the ordered list of creatives under a fixed serial name.
 */
package app.ads.render

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.adsbynimbus.render.VastDocument.Creatives")
internal data class Creatives(val creatives: List<Creative>)
