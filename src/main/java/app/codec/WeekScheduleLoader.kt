package app.codec

import app.database.GamesInDateRangeQuery
import java.time.LocalDate
import kotlinx.coroutines.withContext

/**
 * Loads the games for [leagueId] from [date] and [weekNumber] on the source's
 * dispatcher and maps the result.
 */
class WeekScheduleLoader(
    private val repository: GameRepository,
    private val leagueId: Int,
    private val date: LocalDate,
    private val weekNumber: Int
) {
    /**
     * The query runs on the source's dispatcher; mapping runs afterwards on the caller's context.
     */
    suspend fun load(): Err2<Map<Game, List<Game>>> {
        val result = withContext(repository.scope.dispatcher) {
            GamesInDateRangeQuery(date, weekNumber, repository.scope, leagueId)
        }
        return repository.mapGames(result)
    }
}
