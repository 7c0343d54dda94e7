/*
 * Keeps the active teams paired with a sort key and publishes them, whole or filtered, through
 * teams. loadTeams must run first, because search filters only what it stored. A later load shows
 * the full list again and drops any active filter.
 */
package app.teamlist

import app.codec.TeamRepository
import app.ui.text.TeamDisplayName
import com.selterex.domain.model.team.Team
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The team list's teams: the active teams in name order, narrowed by the search. */
class TeamListStore(private val teamRepository: TeamRepository) {
    val dispatcher: CoroutineDispatcher = teamRepository.dispatcher
    private val all = MutableStateFlow<List<Pair<Team, String>>>(emptyList())
    private val _teams = MutableStateFlow<List<Team>>(emptyList())
    val teams: StateFlow<List<Team>> = _teams

    /** College-only apps sort by school, the others by the name shown. */
    fun loadTeams(teamName: (Team) -> TeamDisplayName, collegeOnly: Boolean) {
        // sortedBy is stable, so teams whose keys tie keep the repository's order.
        all.value = teamRepository.activeTeams()
            .map { it to (if (collegeOnly) it.location else teamName(it).text(false)) }
            .sortedBy { it.second.lowercase(Locale.ROOT) }
        _teams.value = all.value.map { it.first }
    }

    fun search(query: String) {
        // The query " Ha " becomes "ha". A blank query shows every team; otherwise a team matches
        // when its sort key or its shortName contains the query.
        val q = query.trim().lowercase(Locale.ROOT)
        _teams.value = all.value
            .filter { (team, name) -> q.isEmpty() || name.lowercase(Locale.ROOT).contains(q) || team.shortName.lowercase(Locale.ROOT).contains(q) }
            .map { it.first }
    }
}
