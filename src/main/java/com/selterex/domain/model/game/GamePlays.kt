/*
 * Holds a game's play-by-play data in optional lists under short serial keys. General plays,
 * scores and penalties share the Play type, while football drives and scores and baseball innings
 * and scores use sport-specific types. Every field defaults to null, so a payload without a key
 * still decodes, and readers must handle null for each sport.
 */
package com.selterex.domain.model.game

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.selterex.domain.model.game.plays.Play
import com.selterex.domain.model.game.plays.baseball.BaseballPlaysStatus
import com.selterex.domain.model.game.plays.baseball.Inning
import com.selterex.domain.model.game.plays.football.Drive
import com.selterex.domain.model.game.plays.football.FootballScore

@Serializable
data class GamePlays(
    @SerialName("p")
    val plays: List<Play>? = null,

    @SerialName("s")
    val scores: List<Play>? = null,

    @SerialName("pe")
    val penaltyPlays: List<Play>? = null,

    @SerialName("fp")
    val drives: List<Drive>? = null,

    @SerialName("fs")
    val footballScores: List<FootballScore>? = null,

    @SerialName("bp")
    val innings: List<Inning>? = null,

    @SerialName("bs")
    val baseballScores: List<Inning>? = null,

    @SerialName("bst")
    val baseballPlaysStatus: BaseballPlaysStatus? = null,
)
