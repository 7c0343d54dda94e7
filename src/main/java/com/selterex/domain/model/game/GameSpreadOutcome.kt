/*
 * Defines a game's result against the spread by single-letter serial name, with Unknown carrying
 * none.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(GameSpreadOutcomeSerializer::class)
enum class GameSpreadOutcome {
    @SerialName("w")
    Win,

    @SerialName("l")
    Loss,

    @SerialName("p")
    Push,

    Unknown,
}
