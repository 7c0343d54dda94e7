package com.selterex.domain.model.game.plays.football

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any of these keys still decodes. The JSON
 * keys are the short serial names, not the property names.
 */
@Serializable
data class FootballScore(
    // Time...
    @SerialName("t")
    val time: String? = null,
    // Quarter...
    @SerialName("q")
    val quarter: Int? = null,
    // Description...
    @SerialName("d")
    val description: String? = null,
    // Drive summary...
    @SerialName("ds")
    val driveSummary: String? = null,
    // Score type...
    @SerialName("st")
    val scoreType: FootballScoreType? = null,
    // Team id...
    @SerialName("tm")
    val teamId: Int? = null,
    // Updated home score...
    @SerialName("sh")
    val homeScore: Int? = null,
    // Updated away score...
    @SerialName("sa")
    val awayScore: Int? = null,
)
