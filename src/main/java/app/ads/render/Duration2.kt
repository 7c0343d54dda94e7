/*
 * Holds a duration's raw text content as a string, and prints it under the name Duration.
 */
package app.ads.render

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.adsbynimbus.render.VastDocument.Duration")
internal data class Duration2(@TextContent val value: String) {
    override fun toString(): String = "Duration(value=$value)"
}
