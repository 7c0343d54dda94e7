package com.selterex.domain.model.stats.season

/** The section's stat columns, as the stat leaders list them. */
val TeamSeasonStatsSection.bririRoConfig: List<TeamSeasonStatsBaseConfig> get() = config

/** A column without a leaders config is not listed among the stat leaders. */
val TeamSeasonStatsBaseConfig.excluded: Boolean get() = leaderConfig == null
