package com.selterex.domain.model.game.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Baseball count, serialized as s, b and o. */
@Serializable
data class CountResponse(
    @SerialName("s") val strikes: Int = 0,
    @SerialName("b") val balls: Int = 0,
    @SerialName("o") val outs: Int = 0,
)
