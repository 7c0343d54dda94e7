/*
 * One named section of the season payload, pairing its config entries and team stats with optional
 * float minimums and maximums.
 */
package com.selterex.domain.model.stats.season

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamSeasonStatsSection(
    @SerialName("c")
    val name: String,
    @SerialName("h")
    internal val config: List<TeamSeasonStatsBaseConfig>,
    @SerialName("s")
    val teamStats: List<TeamSeasonStats>,
    @SerialName("m")
    val minimums: List<Float>?,
    @SerialName("x")
    val maximums: List<Float>?
)
