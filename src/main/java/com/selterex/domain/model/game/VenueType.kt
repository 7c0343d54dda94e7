/*
 * Venue roof kinds serialized through VenueTypeSerializer; Indoor, Outdoor and RetractableRoof
 * have one-letter serial names, while Unknown has none.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = VenueTypeSerializer::class)
enum class VenueType {
    @SerialName("i")
    Indoor,

    @SerialName("o")
    Outdoor,

    @SerialName("r")
    RetractableRoof,

    Unknown,
}
