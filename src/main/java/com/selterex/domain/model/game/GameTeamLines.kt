/*
 * Holds one team's money line, spread and spread odds, keyed by one or two letters; every field
 * defaults to null, so any missing key decodes as null.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GameTeamLines(
    @SerialName("i") val teamId: Int? = null,
    @SerialName("m") val moneyLine: String? = null,
    @SerialName("s") val spread: String? = null,
    @SerialName("so") val spreadOdds: String? = null,
)
