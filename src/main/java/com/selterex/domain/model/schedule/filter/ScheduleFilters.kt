/*
 * Holds one schedule filter selection: conference, division and team ids, favorites and polls
 * toggles, and college divisions. Each field is encoded under a one-letter key, with an
 * all-cleared default instance.
 */
package com.selterex.domain.model.schedule.filter

import com.selterex.domain.model.league.CollegeDivision
import com.selterex.domain.model.league.CollegeDivisionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded keys come from the SerialName values, so renaming a property keeps stored data readable,
 * but changing a key does not.
 */
@Serializable
data class ScheduleFilters(
    @SerialName("c")
    val conferences: Set<Int>,
    @SerialName("d")
    val divisions: Set<Int>,
    @SerialName("t")
    val teams: Set<Int>,
    @SerialName("f")
    val teamFavorites: Boolean,
    @SerialName("p")
    val polls: Boolean,
    @SerialName("e")
    val collegeDivisions: Set<@Serializable(with = CollegeDivisionSerializer::class) CollegeDivision>,
) {

    companion object {
        /**
         * Every set is empty and both flags are false, so isEmpty is true for this value.
         */
        val Empty = ScheduleFilters(
            conferences = emptySet(),
            divisions = emptySet(),
            teams = emptySet(),
            teamFavorites = false,
            polls = false,
            collegeDivisions = emptySet(),
        )
    }
}
