package app.codec

import app.database.teamGamesQuery
import com.selterex.domain.model.game.Game
import kotlinx.coroutines.withContext

/**
 * Loads the games for [leagueId] on the source's dispatcher and maps the result.
 */
class LeagueScheduleLoader(
    private val repository: GameRepository,
    private val leagueId: Int
) {
    suspend fun load(): List<Game> {
        val result = withContext(repository.scope.dispatcher) {
            repository.scope.teamGamesQuery(leagueId)
        }
        // Mapping runs after withContext returns, so it runs on the caller's context, not the
        // source's dispatcher.
        return repository.mapGames(result)
    }
}
