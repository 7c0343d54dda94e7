/*
 * Decodes a league from JSON with short keys, a custom serializer for the sport, and four
 * season-boundary dates read through one shared date serializer.
 */
package com.selterex.domain.response

import com.selterex.domain.model.league.Sport
import com.selterex.domain.model.league.SportSerializer
import com.selterex.domain.model.league.Week
import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.LocalDateSerializer

/**
 * Only weeks is nullable, so readers must handle a null list; every other field has no default, so
 * each of its keys must appear in the input.
 */
@Serializable
data class LeagueResponse(
    @SerialName("id") val id: Int,
    @SerialName("n") val name: String,
    @SerialName("sn") val shortName: String,
    @SerialName("s") val season: String,
    @SerialName("sp") @Serializable(with = SportSerializer::class) val sport: Sport,
    @SerialName("pre") @Serializable(LocalDateSerializer::class) val preSeasonStart: LocalDate,
    @SerialName("reg") @Serializable(LocalDateSerializer::class) val regularSeasonStart: LocalDate,
    @SerialName("psts") @Serializable(LocalDateSerializer::class) val postSeasonStart: LocalDate,
    @SerialName("pste") @Serializable(LocalDateSerializer::class) val postSeasonEnd: LocalDate,
    @SerialName("wk") val weeks: List<Week>?,
)
