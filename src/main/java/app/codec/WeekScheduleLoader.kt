package app.codec

import app.database.gamesInDateRangeQuery
import com.selterex.domain.model.game.Game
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
    suspend fun load(): List<Game> {
        val result = withContext(repository.scope.dispatcher) {
            repository.scope.gamesInDateRangeQuery(date, weekNumber, leagueId)
        }
        return repository.mapGames(result)
    }
}
