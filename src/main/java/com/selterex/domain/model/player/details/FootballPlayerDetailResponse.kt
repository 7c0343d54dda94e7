/*
 * Serializable football player detail, adding college info to the shared info, stats and summary
 * fields.
 */
package com.selterex.domain.model.player.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tagged "f" when serialized polymorphically as a PlayerDetailResponse; every field uses a
 * one-letter key.
 */
@Serializable
@SerialName("f")
data class FootballPlayerDetailResponse(
    @SerialName("i") override val info: PlayerInfoResponse?,
    @SerialName("s") override val stats: List<PlayerStatsCategory>?,
    @SerialName("u") override val summary: PlayerDetailSummary?,
    @SerialName("c") val collegeInfo: PlayerCollegeInfoResponse?,
): PlayerDetailResponse
