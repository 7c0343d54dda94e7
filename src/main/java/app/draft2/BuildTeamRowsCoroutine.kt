/*
 * Builds the rows for the draft team filter. It reads the saved filter set once, sorts the active
 * teams, and maps each team to a row that is checked when its id is in that set.
 */
package app.draft2

import app.schedule.filter.TeamId
import app.schedule.filter.TeamRowItem
import app.ui2.getTeamDisplayNames
import app.ui2.logoResource
import app.draft.draftFilter
import app.util.asImmutableList
import com.selterex.domain.model.team.Team
import kotlinx.collections.immutable.ImmutableList

suspend fun DraftViewModel.buildTeamRows(): ImmutableList<TeamRowItem> {
    // The teams of the filter first, then the favourites, then by name.
    val selected = appConfig.draftFilter()
    // Booleans sort false before true, so teams in the filter come first, then favourites. The
    // display name only breaks ties between teams with equal flags.
    val teams = teamRepository.activeTeams().sortedWith(
        compareBy<Team> { it.id !in selected }
            .thenBy { !teamFavoritesProvider.isFavorite(it) }
            .thenBy { it.getTeamDisplayNames(appConfig, false, true, 10).text(false) }
    )
    // isChecked uses the same filter snapshot as the sort, so the checked rows are exactly the
    // leading group.
    return teams.map { team ->
        TeamRowItem(
            id = "team-${team.id}",
            teamName = team.getTeamDisplayNames(appConfig, false, true, 10),
            filterItem = TeamId(team.id),
            isChecked = team.id in selected,
            isFavorite = teamFavoritesProvider.isFavorite(team),
            logo = team.logoResource(teamResources, false),
        )
    }.asImmutableList()
}
