/*
 * Serializable venue record mapped to one-letter keys; every field but name is nullable, and
 * surface and type go through their own enum serializers.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Venue(
    @SerialName("n") val name: String,
    @SerialName("w") val city: String?,
    @SerialName("x") val state: String?,
    @SerialName("y") val country: String?,
    @SerialName("z") val zipCode: String?,
    @SerialName("s") val surface: VenueSurface?,
    @SerialName("t") val type: VenueType?,
    @SerialName("c") val capacity: Int?,
)
