/*
 * Holds one player stats category decoded from JSON with single-letter keys: a label, its
 * sections, a category type and a legend key.
 */
package com.selterex.domain.model.player.details

import com.selterex.domain.response.LegendKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayerStatsCategory(
    @SerialName("l")
    val label: String?,
    @SerialName("s")
    val sections: List<PlayerStatsSection>?,
    @SerialName("t")
    val type: PlayerStatsCategoryType?,
    @SerialName("k")
    val legendKey :LegendKey?
)
