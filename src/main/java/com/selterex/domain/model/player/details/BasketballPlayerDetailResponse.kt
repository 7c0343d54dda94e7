/*
 * Describes a basketball player's detail payload: the shared info, stats and summary plus college
 * details.
 */
package com.selterex.domain.model.player.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tag "b" selects this subtype; keys i, s and u match the baseball response.
 */
@Serializable
@SerialName("b")
data class BasketballPlayerDetailResponse(
  @SerialName("i") override val info: PlayerInfoResponse?,
  @SerialName("s") override val stats: List<PlayerStatsCategory>?,
  @SerialName("u") override val summary: PlayerDetailSummary?,
  @SerialName("c") val collegeInfo: PlayerCollegeInfoResponse?,
) : PlayerDetailResponse
