/*
 * Carries one leaderboard entry, decoded from single-letter JSON keys, and implements Player so
 * its shared player fields work anywhere a Player is expected.
 */
package com.selterex.domain.model.stats.leader

import com.selterex.domain.model.player.Player
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * first, last, teamId, stat and rank have no default, so decoding fails when any of them is
 * absent.
 */
@Serializable
data class PlayerLeader(
    @SerialName("i")
    override val id: String? = null,

    @SerialName("z")
    override val idHeadshot: String? = null,

    @SerialName("f")
    override val first: String,

    @SerialName("l")
    override val last: String,

    @SerialName("p")
    override val position: String? = null,

    @SerialName("j")
    override val jersey: String? = null,

    @SerialName("t")
    val teamId: Int,

    @SerialName("s")
    val stat: String,

    @SerialName("r")
    val rank: String
) : Player
