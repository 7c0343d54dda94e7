/*
 * Groups a game's linescore columns, team stat sections and player stat sections into one
 * serializable value, each list stored under a one-letter key.
 */
package com.selterex.domain.model.game

import com.selterex.domain.model.stats.LinescoreColumn
import com.selterex.domain.model.stats.game.PlayerGameStatSection
import com.selterex.domain.model.stats.game.TeamGameStatsSection
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Each list defaults to null, so input that omits a key still decodes and leaves that section null
 * rather than empty.
 */
@Serializable
data class Boxscore(
    @SerialName("l") val linescore: List<LinescoreColumn>? = null,
    @SerialName("s") val stats: List<TeamGameStatsSection>? = null,
    @SerialName("p") val playerStats: List<PlayerGameStatSection>? = null,
)
