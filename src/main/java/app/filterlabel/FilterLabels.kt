/*
 * Builds a comma-separated label of the active schedule filters, looking each picked id up in its
 * repository.
 */
package app.filterlabel

import app.codec.ConferenceRepository
import app.codec.DivisionRepository
import app.codec.TeamRepository
import app.nav.AppInfo
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import com.selterex.domain.model.schedule.filter.ScheduleFilters

/** The schedule filters in words, as a title suffix: favourites, top 25, then the picked teams, conferences and divisions. */
object FilterLabels {
    suspend fun describe(
        appInfo: AppInfo,
        filters: ScheduleFilters,
        teamRepository: TeamRepository,
        conferenceRepository: ConferenceRepository,
        divisionRepository: DivisionRepository,
        resources: ScheduleTextFormatter,
        appConfig: SettingsStore,
        longNames: Boolean,
    ): String {
        val parts = mutableListOf<String>()
        if (filters.teamFavorites) parts += "Favorites"
        if (filters.polls) parts += "Top 25"
        // Ids with no match are dropped. With longNames a team reads secondaryName then
        // primaryName, trimmed so a blank part leaves no stray space.
        filters.teams.mapNotNullTo(parts) { id ->
            teamRepository.findTeamById(id)?.let { if (longNames) "${it.secondaryName} ${it.primaryName}".trim() else it.primaryName }
        }
        filters.conferences.mapNotNullTo(parts) { conferenceRepository.findConference(it)?.name }
        filters.divisions.mapNotNullTo(parts) { divisionRepository.findDivision(it)?.name }
        // Example: favourites on, polls off, one known team and one unknown division gives
        // "Favorites, " plus the team's name; no active filter gives an empty string.
        return parts.joinToString(", ")
    }
}
