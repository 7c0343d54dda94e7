/*
 * Lists pitch outcomes keyed by one-letter codes. Unknown has no code and is the fallback passed
 * to PitchResultSerializer.
 */
package com.selterex.domain.model.game.plays.baseball

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PitchResultSerializer::class)
enum class PitchResult {
    @SerialName("s") Strike,
    @SerialName("b") Ball,
    @SerialName("f") Foul,
    @SerialName("i") InPlay,
    Unknown
}
