/*
 * Lists the kinds of football score, each with a short wire name, serialized through
 * FootballScoreTypeSerializer.
 */
package com.selterex.domain.model.game.plays.football

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = FootballScoreTypeSerializer::class)
enum class FootballScoreType {
    @SerialName("TD")
    Touchdown,
    @SerialName("FG")
    FieldGoal,
    @SerialName("SFTY")
    Safety,
    @SerialName("XP")
    ExtraPoint,
    @SerialName("2PT")
    TwoPointConversion,
    /**
     * Unknown has no wire name; the serializer receives it as a separate argument.
     */
    Unknown,
}
