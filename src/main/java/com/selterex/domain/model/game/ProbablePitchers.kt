/*
 * Pairs a game's probable away and home pitchers; both default to null, so either key may be left
 * out when decoding.
 */
package com.selterex.domain.model.game

import com.selterex.domain.model.player.baseball.Pitcher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProbablePitchers(
    @SerialName("a") val away: Pitcher? = null,
    @SerialName("h") val home: Pitcher? = null
)
