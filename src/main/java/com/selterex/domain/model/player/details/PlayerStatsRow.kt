/*
 * Holds one row of a player's stats, decoded by kotlinx.serialization from single-letter JSON
 * keys, with optional team, opponent and game ids.
 */
package com.selterex.domain.model.player.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so callers must handle a null label, stats list or id.
 */
@Serializable
data class PlayerStatsRow(
    @SerialName("l") val label: String?,
    @SerialName("s") val stats: List<String>?,
    @SerialName("z") val secondary: Int?,
    @SerialName("t") val teamId: Int?,
    @SerialName("u") val teamLabel: String?,
    @SerialName("o") val opponentId: Int?,
    @SerialName("h") val homeGame: Int?,
    @SerialName("g") val gameId: Long?,
)
