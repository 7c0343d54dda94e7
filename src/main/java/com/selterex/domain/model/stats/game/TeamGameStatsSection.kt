/*
 * Groups team statistic rows under one labeled section, serialized with the short keys l and s.
 */
package com.selterex.domain.model.stats.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamGameStatsSection(
    @SerialName("l") val label: String,
    @SerialName("s") val stats: List<TeamGameStat>,
)
