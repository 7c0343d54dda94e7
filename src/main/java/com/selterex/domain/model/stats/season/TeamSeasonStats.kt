/*
 * Carries one team's season statistics, decoded by kotlinx.serialization from single-letter keys;
 * values are strings while ranks are integers.
 */
package com.selterex.domain.model.stats.season

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default decoding settings every key must appear in the input,
 * even for the nullable ones.
 */
@Serializable
data class TeamSeasonStats(
    @SerialName("t") val teamId: Int,
    @SerialName("y") internal val statType: String?,
    @SerialName("s") val stats: List<String>,
    @SerialName("o") val opponentStats: List<String>?,
    @SerialName("r") val ranks: List<Int>?,
    @SerialName("q") val opponentRanks: List<Int>?,
)
