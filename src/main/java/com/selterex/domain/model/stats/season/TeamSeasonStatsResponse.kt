/*
 * Serializable season stats payload: an optional date string and optional sections, read from the
 * JSON keys "dt" and "s".
 */
package com.selterex.domain.model.stats.season

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamSeasonStatsResponse(
    @SerialName("dt")
    val date: String?,
    @SerialName("s")
    val sections: List<TeamSeasonStatsSection>?
)
