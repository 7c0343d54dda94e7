/*
 * Holds a static resource's text and its optional creative type.
 */
package app.ads.render

import kotlinx.serialization.Serializable

@Serializable(with = StaticResourceSerializer::class)
internal data class StaticResource(
    val value: String,
    val creativeType: String?
)
