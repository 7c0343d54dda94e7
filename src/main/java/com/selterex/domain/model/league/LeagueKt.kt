/*
 * Date checks on a League against today's local date.
 */
package com.selterex.domain.model.league

import com.selterex.domain.model.app.AppLeague
import java.time.LocalDate

/**
 * True only once today is strictly after postSeasonEnd.
 */
val League.seasonEnded get() = postSeasonEnd.isBefore(LocalDate.now())

/**
 * True for CBB or WCBB from the day before postSeasonStart onward, since start minus 2 days must
 * be strictly before today.
 */
fun League.isCBBTournament() =
    (id == AppLeague.CBB.id || id == AppLeague.WCBB.id) && postSeasonStart.minusDays(2).isBefore(LocalDate.now())

/**
 * Same pattern, so it turns true four days before postSeasonStart.
 */
fun League.isNearOrAfterPostSeasonStart() = postSeasonStart.minusDays(5).isBefore(LocalDate.now())
