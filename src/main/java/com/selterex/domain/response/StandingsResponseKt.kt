/*
 * Turns integer indicators on standings rows and sections into booleans, and works out section
 * headers and which sections belong to a team.
 */
@file:JvmName("StandingsResponseKt")

package com.selterex.domain.response

import com.selterex.domain.model.team.Team

val StandingsRow.highlight: Boolean
    get() = highlightIndicator == 1

val StandingsSection.useForTeam: Boolean
    get() = teamPageIndicator != null && teamPageIndicator == 1

/**
 * A null or empty list of section headers falls back to the tab's headers.
 */
fun StandingsSection.headers(tab: StandingsTab): List<String>? {
    return if (sectionHeaders.isNullOrEmpty()) tab.headers else sectionHeaders
}

/**
 * Needs the team-page flag plus a non-null team conference or division id that equals the
 * section's.
 */
fun StandingsSection.useForTeam(team: Team): Boolean {
    return this.useForTeam &&
            (team.conferenceId != null && this.conferenceId == team.conferenceId ||
            team.divisionId != null && this.divisionId == team.divisionId)
}
