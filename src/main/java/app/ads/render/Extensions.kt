/*
 * Serializable wrapper holding a nullable list of VAST extension entries.
 */
package app.ads.render

import kotlinx.serialization.Serializable

@Serializable
data class Extensions(
    val extension: List<VastExtension>?,
)
