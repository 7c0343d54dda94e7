/*
 * Describes a pitcher as a serializable Player, adding optional PitcherStats and a Hand to the
 * properties it overrides from Player.
 */
package com.selterex.domain.model.player.baseball

import com.selterex.domain.model.player.Player
import com.selterex.domain.model.stats.Hand
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only first and last lack defaults, so JSON missing either key fails to decode, while every other
 * key may be absent.
 */
@Serializable
data class Pitcher(
    @SerialName("i") override val id: String? = null,
    @SerialName("z") override val idHeadshot: String? = null,
    @SerialName("f") override val first: String,
    @SerialName("l") override val last: String,
    @SerialName("p") override val position: String? = null,
    @SerialName("j") override val jersey: String? = null,
    @SerialName("ps") val stats: PitcherStats? = null,
    @SerialName("ph") val hand: Hand? = null,
) : Player
