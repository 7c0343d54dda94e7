/*
 * Serializable hockey player detail, carrying only the shared info, stats and summary fields.
 */
package com.selterex.domain.model.player.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tagged "h" for polymorphic use; its keys match those of the football variant.
 */
@Serializable
@SerialName("h")
data class HockeyPlayerDetailResponse(
    @SerialName("i") override val info: PlayerInfoResponse?,
    @SerialName("s") override val stats: List<PlayerStatsCategory>?,
    @SerialName("u") override val summary: PlayerDetailSummary?,
): PlayerDetailResponse
