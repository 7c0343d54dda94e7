/*
 * Describes one season statistic's display label, abbreviation and optional header settings for
 * three views, read from single-letter serialized keys.
 */
package com.selterex.domain.model.stats.season

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The stats, matchup and leader views share one header config type, and each of the three may be
 * null on its own.
 */
@Serializable
data class TeamSeasonStatsBaseConfig(
    @SerialName("n") val label: String,
    @SerialName("a") val abbreviation: String,
    @SerialName("s") val statsConfig: TeamSeasonStatsHeaderConfig?,
    @SerialName("m") val matchupConfig: TeamSeasonStatsHeaderConfig?,
    @SerialName("l") val leaderConfig: TeamSeasonStatsHeaderConfig?,
    @SerialName("o") internal val order: String?,
)
