/*
 * Playing-surface kinds serialized through VenueSurfaceSerializer; only Unknown lacks a one-letter
 * serial name.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = VenueSurfaceSerializer::class)
enum class VenueSurface {
    @SerialName("g")
    Grass,

    @SerialName("a")
    ArtificialTurf,

    Unknown,
}
