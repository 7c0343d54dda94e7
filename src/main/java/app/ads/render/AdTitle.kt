/*
 * Holds a title's text, empty by default, and is read and written by AdTitleSerializer.
 */
package app.ads.render

import kotlinx.serialization.Serializable

@Serializable(with = AdTitleSerializer::class)
internal data class AdTitle(
    val value: String = ""
)
