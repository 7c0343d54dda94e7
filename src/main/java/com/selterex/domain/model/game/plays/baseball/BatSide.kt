/*
 * Batting side, serialized as the single letters "L" or "R".
 */
package com.selterex.domain.model.game.plays.baseball

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BatSide {
    @SerialName("L")
    Left,

    @SerialName("R")
    Right,
}
