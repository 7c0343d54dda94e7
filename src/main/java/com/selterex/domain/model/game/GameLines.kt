/*
 * Carries a game's over/under odds, total and per-team lines, read by kotlinx.serialization from
 * one- or two-letter JSON keys.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Odds and total stay strings; absent keys decode to null, or to an empty team list.
 */
@Serializable
data class GameLines(
    @SerialName("o")
    val overOdds: String? = null,
    @SerialName("u")
    val underOdds: String? = null,
    @SerialName("t")
    val total: String? = null,
    @SerialName("to")
    val teamLines: List<GameTeamLines> = listOf(),
)
