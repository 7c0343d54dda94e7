/*
 * Over, under or push result decoded from one-letter codes, using GameTotalOutcomeSerializer
 * rather than the default enum serializer.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = GameTotalOutcomeSerializer::class)
enum class GameTotalOutcome {
    @SerialName("o")
    Over,

    @SerialName("u")
    Under,

    @SerialName("p")
    Push,

    // Fallback for unrecognized values
    Unknown,
}
