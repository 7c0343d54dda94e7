/*
 * Describes one past game as a serializable record with short keys; the date goes through
 * InstantSerializer and each of the three outcomes through its own serializer.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.InstantSerializer
import java.time.Instant

/**
 * The winner, outcome, spread and total fields accept null, but none has a default, so their keys
 * are still required in input.
 */
@Serializable
data class PreviousGameResults(
    @SerialName("i")
    val gameId: Int,

    @SerialName("d")
    @Serializable(with = InstantSerializer::class)
    val date: Instant,

    @SerialName("h")
    val homeTeamId: Int,

    @SerialName("a")
    val awayTeamId: Int,

    @SerialName("r")
    val result: String,

    @SerialName("w")
    val winningTeamId: Int?,

    @SerialName("o")
    @Serializable(with = GameOutcomeSerializer::class)
    val outcome: GameOutcome?,

    @SerialName("s")
    val spread: String?,

    @SerialName("so")
    @Serializable(with = GameSpreadOutcomeSerializer::class)
    val spreadOutcome: GameSpreadOutcome?,

    @SerialName("t")
    val total: String?,

    @SerialName("to")
    @Serializable(with = GameTotalOutcomeSerializer::class)
    val totalOutcome: GameTotalOutcome?,
)
