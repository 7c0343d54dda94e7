/*
 * Groups a labelled table of player season stat rows with its column headers, serialized under
 * one-letter JSON keys.
 */
package com.selterex.domain.model.stats.season

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayerSeasonStatsSection(
    @SerialName("l")
    val label: String,
    @SerialName("h")
    val headers: List<String>,
    @SerialName("p")
    val stats: List<PlayerSeasonStats>,
)
