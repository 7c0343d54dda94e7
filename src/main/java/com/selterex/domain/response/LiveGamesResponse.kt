/*
 * Holds the server time from field "dt", empty if absent, and the games list, null when missing.
 */
package com.selterex.domain.response

import com.selterex.domain.model.game.Game
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LiveGamesResponse(
    @SerialName("dt")
    val serverTime: String = "",
    val games: List<Game>? = null
)
