/*
 * Pairs a roster player with that player's statistic values as strings, read from short serialized
 * keys.
 */
package com.selterex.domain.model.stats.game

import com.selterex.domain.model.stats.RosterPlayer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayerGameStats(
    @SerialName("p") val player: RosterPlayer,
    @SerialName("s") val stats: List<String>,
)
