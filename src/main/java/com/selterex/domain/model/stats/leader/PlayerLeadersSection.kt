/*
 * Groups a list of leaderboard stats under one label, decoded from JSON keys "l" and "s".
 */
package com.selterex.domain.model.stats.leader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayerLeadersSection(
    @SerialName("l")
    val label: String,

    @SerialName("s")
    val stats: List<PlayerLeadersStat>,
)
