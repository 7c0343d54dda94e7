package app.draft2

import Z9.E_2
import app.schedule.filter.TeamId
import app.schedule.filter.TeamRowItem
import app.settings.TeamComparator
import app.bririro.StatComparator
import app.ui2.ScoreUiSupport
import app.util.asImmutableList
import kotlinx.collections.immutable.ImmutableList

suspend fun DraftViewModel.buildTeamRows(): ImmutableList<TeamRowItem> {
    // Comparators nest: each TeamComparator takes the inner comparator as its first argument.
    val teams = teamRepository.activeTeams().sortedWith(
        TeamComparator(
            TeamComparator(
                StatComparator(this, 6),
                this,
                2,
            ),
            this,
            1,
        )
    )
    // Each row key is "team-" plus the team id (team 14 gives "team-14"), so keys stay unique per
    // team.
    return teams.map { team ->
        TeamRowItem(
            id = "team-${team.id}",
            teamFullName = ScoreUiSupport.fullName(team, appConfig, false, true, 10),
            teamId = TeamId(team.id),
            isExpanded = team.id in appConfig.refreshSettings(),
            isFavorited = E_2.J(teamFavoritesProvider, team),
            teamImagePlaceholderId = E_2.O(team, teamResources, false),
        )
    }.asImmutableList()
}
