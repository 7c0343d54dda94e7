/*
 * Queries one schedule week's games with the given filters and team ids on the query scope's
 * dispatcher, then maps the raw result into Game objects.
 */
package app.codec

import app.database.gameScheduleQuery
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.schedule.ScheduleWeek
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import kotlinx.coroutines.withContext

class FilteredScheduleLoader2(
    private val repository: GameRepository,
    private val teamIds: Set<Int>,
    private val teams: ArrayList<Int>,
    private val filters: ScheduleFilters,
    private val week: ScheduleWeek
) {
    suspend fun load(): List<Game> {
        val result = withContext(repository.scope.dispatcher) {
            repository.scope.gameScheduleQuery(
                filters,
                teamIds,
                teams,
                null,
                week.weekId
            )
        }
        // Mapping runs after withContext returns, so it happens on the caller's dispatcher and not
        // on the query dispatcher.
        return repository.mapGames(result)
    }
}
