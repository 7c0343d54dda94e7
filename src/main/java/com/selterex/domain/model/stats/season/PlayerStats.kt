/*
 * Season player statistics for one team, serialized with kotlinx.serialization under short JSON
 * keys.
 */
package com.selterex.domain.model.stats.season

import com.selterex.domain.model.stats.RosterPlayer
import com.selterex.domain.response.LegendKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only teamId and legendKey lack defaults; other fields default to null, an empty list or false.
 */
@Serializable
data class PlayerStats(
    @SerialName("t") val teamId: Int,
    @SerialName("r") val roster: List<RosterPlayer>? = null,
    @SerialName("s") val sections: List<PlayerSeasonStatsSection> = emptyList(),
    @SerialName("d") val torbeLia: List<TorbeLiaPosition>? = null,
    @SerialName("in") val hasInjuryData: Boolean = false,
    @SerialName("y") internal val statType: String? = null,
    @SerialName("l") val legendKey: LegendKey?,
)
