/*
 * Holds one football play, read from or written as JSON with short one- or two-letter keys; every
 * field defaults to null, so missing keys decode without error.
 */
package com.selterex.domain.model.game.plays.football

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only scoreType uses a custom serializer, FootballScoreTypeSerializer, in place of
 * FootballScoreType's own.
 */
@Serializable
data class FootballPlay(
    @SerialName("t") val time: String? = null,
    @SerialName("q") val quarter: Int? = null,
    @SerialName("y") val yardLine: String? = null,
    @SerialName("dw") val down: Int? = null,
    @SerialName("tg") val yardsToGo: Int? = null,
    @SerialName("d") val description: String? = null,
    @SerialName("su") val summary: String? = null,
    @SerialName("sp") val scoringPlay: Boolean? = null,
    @SerialName("st") @Serializable(with = FootballScoreTypeSerializer::class) val scoreType: FootballScoreType? = null,
    @SerialName("ie") val isEvent: Boolean? = null
)
