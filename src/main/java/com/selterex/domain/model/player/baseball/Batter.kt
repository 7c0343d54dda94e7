/*
 * A serializable baseball batter holds the Player fields plus batting stats and batting side,
 * under short JSON keys. Only first and last are required, and every other field defaults to null
 * when absent.
 */
package com.selterex.domain.model.player.baseball

import com.selterex.domain.model.game.plays.baseball.BatSide
import com.selterex.domain.model.player.Player
import com.selterex.domain.model.stats.Hand
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Batter(
    @SerialName("i") override val id: String? = null,
    @SerialName("z") override val idHeadshot: String? = null,
    @SerialName("f") override val first: String,
    @SerialName("l") override val last: String,
    @SerialName("p") override val position: String? = null,
    @SerialName("j") override val jersey: String? = null,
    @SerialName("bs") val stats: BatterStats? = null,
    @SerialName("bh") val battingSide: Hand? = null,
    @SerialName("bn") val battingSideNow: BatSide? = null,
): Player
