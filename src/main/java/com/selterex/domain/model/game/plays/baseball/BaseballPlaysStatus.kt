/*
 * Serializable snapshot of the current at-bat (pitcher, batter, on-deck batter and pitches) under
 * short JSON keys; any field absent from the input decodes as null.
 */
package com.selterex.domain.model.game.plays.baseball

import com.selterex.domain.model.player.baseball.Batter
import com.selterex.domain.model.player.baseball.Pitcher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BaseballPlaysStatus(
    @SerialName("cp") val pitcher: Pitcher? = null,
    @SerialName("cb") val batter: Batter? = null,
    @SerialName("od") val onDeck: Batter? = null,
    @SerialName("pc") val pitches: List<Pitch>? = null,
)
