/*
 * Represents one roster player decoded with kotlinx.serialization from JSON keys of one or two
 * letters, and fills the Player fields. Alongside them it holds hand, injury, status and two
 * integer flags that the RosterPlayerKt extensions read as booleans.
 */
package com.selterex.domain.model.stats

import com.selterex.domain.model.player.Player
import com.selterex.domain.model.player.PlayerStatus
import com.selterex.domain.model.player.PlayerStatusSerializer
import com.selterex.domain.response.InjuryResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields except first and last default to null, so a payload may omit their keys, and status
 * is decoded with PlayerStatusSerializer.
 */
@Serializable
data class RosterPlayer(
    @SerialName("i") override val id: String? = null,
    @SerialName("z") override val idHeadshot: String? = null,
    @SerialName("f") override val first: String,
    @SerialName("l") override val last: String,
    @SerialName("p") override val position: String? = null,
    @SerialName("j") override val jersey: String? = null,

    @SerialName("r") internal val excludeRoster: Int? = null,
    @SerialName("d") val torbeLiaInfo: PlayerTorbeLiaInfo? = null,
    @SerialName("h") val hand: Hand? = null,

    @SerialName("in") val injury: InjuryResponse? = null,
    @SerialName("st") @Serializable(PlayerStatusSerializer::class) val status: PlayerStatus? = null,

    @SerialName("sb") internal val subBatter: Int? = null,
) : Player
