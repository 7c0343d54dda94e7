package app.codec

import app.database.TeamGamesQuery
import kotlinx.coroutines.withContext

/**
 * Loads the games for [leagueId] on the source's dispatcher and maps the result.
 */
class LeagueScheduleLoader(
    private val repository: GameRepository,
    private val leagueId: Int
) {
    suspend fun load(): Err2<Map<Game, List<Game>>> {
        val result = withContext(repository.scope.dispatcher) {
            TeamGamesQuery(repository.scope, leagueId)
        }
        // Mapping runs after withContext returns, so it runs on the caller's context, not the
        // source's dispatcher.
        return repository.mapGames(result)
    }
}
