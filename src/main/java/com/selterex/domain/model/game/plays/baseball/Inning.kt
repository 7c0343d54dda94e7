/*
 * Serializable inning entry holding its number, a top/bottom flag, its plays, a team id and both
 * scores.
 */
package com.selterex.domain.model.game.plays.baseball

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When absent, the number decodes as 0 and bottom as false; the other fields decode as null.
 */
@Serializable
data class Inning(
    @SerialName("i") val number: Int = 0,
    @SerialName("b") val bottom: Boolean = false,
    @SerialName("p") val plays: List<BaseballPlay>? = null,
    @SerialName("t") val teamId: Int? = null,
    @SerialName("h") val homeScore: Int? = null,
    @SerialName("a") val awayScore: Int? = null,
)
