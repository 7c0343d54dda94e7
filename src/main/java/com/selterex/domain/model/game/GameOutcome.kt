/*
 * Defines a game's outcome values, each mapped to a single-letter serial name, except Unknown,
 * which has none.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(GameOutcomeSerializer::class)
enum class GameOutcome {
    @SerialName("w")
    Win,

    @SerialName("l")
    Loss,

    @SerialName("t")
    Tie,

    @SerialName("o")
    OvertimeLoss,

    @SerialName("s")
    ShootOut,

    Unknown,
}
