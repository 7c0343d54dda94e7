/*
 * Holds one baseball play as an immutable value that kotlinx.serialization maps to and from JSON,
 * using one- or two-letter keys for each property and nesting pitch, batter and pitcher objects.
 */
package com.selterex.domain.model.game.plays.baseball

import com.selterex.domain.model.player.baseball.Batter
import com.selterex.domain.model.player.baseball.Pitcher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any key may be absent from the input and then decodes as null,
 * or as false for isScore; Pitch, Batter and Pitcher need their own serializers for this class to
 * compile.
 */
@Serializable
data class BaseballPlay(

    @SerialName("i")
    val id: String? = null,
    @SerialName("d")
    val description: String? = null,
    @SerialName("e")
    val event: String? = null,
    @SerialName("o")
    val outs: Int? = null,
    @SerialName("op")
    val outOnPlay: Int? = null,
    @SerialName("sp")
    val isScore: Boolean = false,
    @SerialName("t")
    val teamId: Int? = null,
    @SerialName("a")
    val awayScore: Int? = null,
    @SerialName("h")
    val homeScore: Int? = null,
    @SerialName("p")
    val playerId: String? = null,
    @SerialName("ps")
    val scoringPlayerIds: List<String>? = null,
    @SerialName("s")
    val strikes: Int? = null,
    @SerialName("b")
    val balls: Int? = null,
    @SerialName("pd")
    val pitches: List<Pitch>? = null,
    @SerialName("bp")
    val batter: Batter? = null,
    @SerialName("pp")
    val pitcher: Pitcher? = null,
    @SerialName("ob")
    val outsBeforePlay: Int? = null,
    @SerialName("r")
    val runners: List<Int>? = null,
)
