/*
 * Describes one play record read from single-letter serialized keys; period defaults to zero and
 * every other field defaults to null.
 */
package com.selterex.domain.model.game.plays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so any key may be missing from the input and still decode.
 */
@Serializable
data class Play(
    @SerialName("tm")
    val teamId: Int? = null,
    @SerialName("t")
    val time: String? = null,
    @SerialName("d")
    val description: String? = null,
    @SerialName("e")
    val event: String? = null,
    @SerialName("f")
    val flag: String? = null,
    @SerialName("p")
    val period: Int? = 0,
    @SerialName("a")
    val awayScore: Int? = null,
    @SerialName("h")
    val homeScore: Int? = null,
)
