/*
 * Turns the raw statType code of PlayerBririRo into a SeasonStatType.
 */
package com.selterex.domain.model.stats.leader

import com.selterex.domain.model.stats.season.SeasonStatType

/**
 * Null or any code other than "l" or "p" gives RegularSeason.
 */
val PlayerBririRo.seasonStatType: SeasonStatType
    get() = when (statType) {
        "l" -> SeasonStatType.LastYear
        "p" -> SeasonStatType.Preseason
        else -> SeasonStatType.RegularSeason
    }
