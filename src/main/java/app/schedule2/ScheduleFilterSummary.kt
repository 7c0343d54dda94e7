/*
 * Turns the active schedule filters into one readable, comma-separated line. Labels are collected
 * in a fixed order: the poll or tournament label, college division labels, favorites, conference
 * names, division names, then team display names. Conference, division and team ids are resolved
 * through their repositories, and any id that does not resolve is dropped. Filters with nothing
 * set give an empty string.
 */
package app.schedule2

import app.nav.AppInfo
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import com.selterex.domain.model.app.isBaseball
import com.selterex.domain.model.app.isCollege
import com.selterex.domain.model.app.isNBA
import com.selterex.domain.model.app.isNHL
import com.selterex.domain.model.league.label
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import com.sports.schedules.scores.basketball.women.wnba.R
import app.codec.ConferenceRepository
import app.codec.DivisionRepository
import app.codec.TeamNameResolver
import app.ui2.getTeamDisplayNames

class ScheduleFilterSummary {
    suspend fun summarizeFilters(
        appInfo: AppInfo,
        filters: ScheduleFilters,
        teamNameResolver: TeamNameResolver,
        conferenceSource: ConferenceRepository,
        divisionRepository: DivisionRepository,
        textFormatter: ScheduleTextFormatter,
        settingsStore: SettingsStore,
        isTournament: Boolean,
    ): String {
        val parts =
            buildList {
                if (filters.polls) {
                    add(
                        if (isTournament) {
                            textFormatter.getFormattedString(R.string.filter_tournament)
                        } else {
                            textFormatter.getFormattedString(R.string.filter_top_25)
                        },
                    )
                }

                addAll(filters.collegeDivisions.map { it.label })

                if (filters.teamFavorites) {
                    add(textFormatter.getFormattedString(R.string.favorites))
                }

                // Outside the NHL and NBA apps the short name is used. In those apps " Conference"
                // is appended unless the league is baseball or college, or the name already ends
                // with it, so "Eastern" becomes "Eastern Conference".
                addAll(
                    filters.conferences
                        .mapNotNull { id ->
                            conferenceSource.findConference(id.toInt())?.let { conference ->
                                if (!appInfo.app.isNHL && !appInfo.app.isNBA) {
                                    conference.shortName
                                } else if (!conference.appLeague.isBaseball && !conference.appLeague.isCollege && !conference.name.endsWith(" Conference")) {
                                    conference.name + " Conference"
                                } else {
                                    conference.name
                                }
                            }
                        },
                )
                addAll(
                    filters.divisions
                        .mapNotNull {
                            // Baseball divisions use their short name. Other divisions drop a
                            // trailing " Division", so "Atlantic Division" becomes "Atlantic". The
                            // endsWith check ensures that lastIndexOf finds the suffix, so the
                            // substring end is never negative.
                            divisionRepository.findDivision(it.toInt())?.let { division ->
                                if (division.appLeague.isBaseball) {
                                    division.shortName
                                } else if (division.name.endsWith(" Division")) {
                                    division.name.substring(0, division.name.lastIndexOf(" Division"))
                                } else {
                                    division.name
                                }
                            }
                        },
                )
                addAll(
                    filters.teams
                        .mapNotNull {
                            // Each team is resolved by id and then named according to the stored
                            // settings. An unknown id yields null and is skipped.
                            teamNameResolver
                                .findTeamById(it.toInt())
                                ?.getTeamDisplayNames(settingsStore)
                                ?.displayName(false)
                        },
                )
            }

        // For example, ["Favorites", "Atlantic"] becomes "Favorites, Atlantic". An empty list
        // gives "".
        return parts.joinToString(", ")
    }
}
