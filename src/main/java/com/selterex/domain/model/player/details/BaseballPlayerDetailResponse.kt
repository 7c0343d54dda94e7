/*
 * Describes a baseball player's detail payload: the info, stats and summary that
 * PlayerDetailResponse requires, plus debut date and batting and throwing hands.
 */
package com.selterex.domain.model.player.details

import com.selterex.domain.model.stats.Hand
import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.LocalDateSerializer

/**
 * Serial name "m" tags this subtype when it is encoded polymorphically as PlayerDetailResponse.
 */
@Serializable
@SerialName("m")
data class BaseballPlayerDetailResponse(
  @SerialName("i") override val info: PlayerInfoResponse?,
  @SerialName("s") override val stats: List<PlayerStatsCategory>?,
  @SerialName("u") override val summary: PlayerDetailSummary?,
  @SerialName("d") @Serializable(with = LocalDateSerializer::class) val debutDate: LocalDate?,
  @SerialName("b") val bats: Hand?,
  @SerialName("t") val throws: Hand?,
) : PlayerDetailResponse
