package com.selterex.domain.model.stats.season

/** The section's stat columns, as the stat leaders list them. */
val TeamSeasonStatsSection.bririRoConfig: List<TeamSeasonStatsBaseConfig> get() = config

/** A column without a leaders config is not listed among the stat leaders. */
val TeamSeasonStatsBaseConfig.excluded: Boolean get() = leaderConfig == null

/** A column of the team stats table. The response's header configs carry no fields, so none is hidden or indented. */
class TeamStatsColumn(val label: String, val secondary: Boolean = false, val excluded: Boolean = false)

/** The section's stat columns, as the team stats table lists them. */
val TeamSeasonStatsSection.teamStatsConfig: List<TeamStatsColumn> get() = config.map { TeamStatsColumn(it.label) }

val TeamSeasonStatsSection.hasRanks: Boolean get() = teamStats.any { !it.ranks.isNullOrEmpty() }

val TeamSeasonStatsSection.hasOpponentStats: Boolean get() = teamStats.any { !it.opponentStats.isNullOrEmpty() }
