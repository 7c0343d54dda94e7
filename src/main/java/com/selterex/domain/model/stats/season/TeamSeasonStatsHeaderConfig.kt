package com.selterex.domain.model.stats.season

import kotlinx.serialization.Serializable

/**
 * A header config of a team season stat; no field of it is read yet.
 */
@Serializable
class TeamSeasonStatsHeaderConfig
