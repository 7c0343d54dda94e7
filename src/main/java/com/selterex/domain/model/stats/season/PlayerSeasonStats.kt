/*
 * Holds one player's row of season stat values, keyed by player index, under short JSON keys.
 */
package com.selterex.domain.model.stats.season

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayerSeasonStats(
    @SerialName("i")
    val playerIndex: Int,
    @SerialName("s")
    val stats: List<String>
)
