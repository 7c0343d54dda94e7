package app.codec

import app.database.GameScheduleQuery
import com.selterex.domain.model.schedule.ScheduleWeek
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import com.selterex.domain.model.team.Team
import kotlinx.coroutines.withContext

class FilteredScheduleLoader2(
    private val repository: GameRepository,
    private val teamIds: Set<Int>,
    private val teams: ArrayList<Team>,
    private val filters: ScheduleFilters,
    private val week: ScheduleWeek
) {
    /**
     * Queries the week's games for the given filters and teams on the source's dispatcher.
     */
    suspend fun load(): Err2<Map<Game, List<Game>>> {
        val result = withContext(repository.scope.dispatcher) {
            GameScheduleQuery(
                filters,
                teamIds,
                teams,
                null,
                week.weekId,
                repository.scope
            )
        }
        // Mapping runs after withContext returns, so it runs on the caller's context.
        return repository.mapGames(result)
    }
}
