/*
 * Maps statType codes to season types: "l" is last year, "p" is preseason, and any other code is
 * regular season.
 */
@file:JvmName("PlayerSeasonStatsKt")

package com.selterex.domain.model.stats.season

val PlayerStats.seasonStatType: SeasonStatType get() = when (statType) {
    "l" -> SeasonStatType.LastYear
    "p" -> SeasonStatType.Preseason
    else -> SeasonStatType.RegularSeason
}
