/*
 * Serializable impression record with a required value and optional id.
 */
package app.ads.render

import kotlinx.serialization.Serializable

@Serializable
public data class Impression(
    val `value`: String,
    val id: String? = null,
) {
    public companion object
}
