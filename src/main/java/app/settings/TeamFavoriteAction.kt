/*
 * Applies a chosen team: sets its theme, replaces the schedule filters with ones holding only that
 * team, then adds the team to favorites unless it is already one.
 */
package app.settings

import app.nav.EntityType
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import com.selterex.domain.model.theme.Theme

class TeamFavoriteAction(private val components: TeamSetupComponents, private val teamId: Int) {

    internal suspend fun run() {

        val teamTheme = Theme.Team(teamId)

        components.appConfig.setTheme(teamTheme)

        // The team id goes in the third set; the other sets are empty and both flags are false.
        val teamFilters = ScheduleFilters(emptySet(), emptySet(), setOf(teamId), teamFavorites = false, polls = false, emptySet())

        components.scheduleFilterRepository.updateFilters(teamFilters)

        val teamFavoritesProvider = components.teamFavoritesProvider

        // The theme and filters are applied even when the team is already a favorite; only the add
        // is skipped.
        if (teamId in teamFavoritesProvider.favoriteIds) {

            return
        }

        teamFavoritesProvider.addFavoriteAction(teamId, EntityType.DeepLink)
    }
}
