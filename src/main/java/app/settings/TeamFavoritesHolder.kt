/*
 * Holds a team list and exposes it as a read-only StateFlow that starts from the same empty list.
 * Assigning teams does not emit on the flow, so the two only stay in step if mutableTeams is
 * updated too.
 */
package app.settings

import app.codec.TeamRepository
import app.filter.TeamFilter
import com.selterex.domain.model.team.Team
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class TeamFavoritesHolder internal constructor(
    private val teamRepository: TeamRepository,
    private val teamFavoritesProvider: TeamFavorites,
    private val dispatcher: CoroutineDispatcher
) {

    private var teamFilter: TeamFilter? = null

    var teams: List<Team> = emptyList()
        private set

    private val mutableTeams = MutableStateFlow(teams)

    val teamsFlow = mutableTeams.asStateFlow()

}
