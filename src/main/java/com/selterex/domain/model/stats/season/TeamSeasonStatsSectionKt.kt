package com.selterex.domain.model.stats.season

/** The section's stat columns, as the stat leaders list them. */
val TeamSeasonStatsSection.bririRoConfig: List<TeamSeasonStatsBaseConfig> get() = config

/** The section's stat columns, as the team stats list them. */
val TeamSeasonStatsSection.teamStatsConfig: List<TeamSeasonStatsBaseConfig> get() = config

/** Some team of the section has ranks. */
val TeamSeasonStatsSection.hasRanks: Boolean get() = teamStats.any { !it.ranks.isNullOrEmpty() }

/** Some team of the section has its opponents' stats. */
val TeamSeasonStatsSection.hasOpponentStats: Boolean get() = teamStats.any { !it.opponentStats.isNullOrEmpty() }

/** A column without an abbreviation has no header to stand under, so it is left out. */
val TeamSeasonStatsBaseConfig.excluded: Boolean get() = abbreviation.isBlank()

/** A sub-stat of the row above (shown indented); the columns carry no such mark yet. */
val TeamSeasonStatsBaseConfig.secondary: Boolean get() = false
