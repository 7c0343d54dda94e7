/*
 * Groups player stats rows under a section label and column headers, decoded by
 * kotlinx.serialization.
 */
package com.selterex.domain.model.player.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Rows nest as PlayerStatsRow objects under key r, using that class's own short keys.
 */
@Serializable
data class PlayerStatsSection(
    @SerialName("l") val label: String?,
    @SerialName("h") val headers: List<String>?,
    @SerialName("j") val headerLabel: String?,
    @SerialName("r") val stats: List<PlayerStatsRow>?,
)
