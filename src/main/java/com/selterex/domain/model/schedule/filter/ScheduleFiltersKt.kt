/*
 * Derives summary checks from a ScheduleFilters: the lone team id when that is its only criterion,
 * and whether no criterion is set.
 */
@file:JvmName("ScheduleFiltersKt")

package com.selterex.domain.model.schedule.filter

val ScheduleFilters.filterIsOnlyForSingleTeam: Int?
    get() {
        // Example: teams={7} with everything else cleared gives 7; adding polls=true gives null.
        return if (
            teams.size == 1 &&
            conferences.isEmpty() &&
            divisions.isEmpty() &&
            collegeDivisions.isEmpty() &&
            !teamFavorites &&
            !polls
        ) {
            teams.first()
        } else {
            null
        }
    }

/**
 * Matches Empty field for field.
 */
val ScheduleFilters.isEmpty: Boolean
    get() = conferences.isEmpty() &&
        divisions.isEmpty() &&
        teams.isEmpty() &&
        collegeDivisions.isEmpty() &&
        !teamFavorites &&
        !polls
