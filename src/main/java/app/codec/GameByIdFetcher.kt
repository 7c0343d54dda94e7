/*
 * Loads one game by id on the database dispatcher and, if found, fills in its team names through
 * the repository; a missing game yields null.
 */
package app.codec

import app.database.LoadTodaysGameForTeamJob
import com.selterex.domain.model.game.Game
import kotlinx.coroutines.withContext

class GameByIdFetcher(private val repo: GameRepository, private val gameId: Int) {
    suspend fun fetch(): Game? {
        return withContext(repo.scope.dispatcher) { LoadTodaysGameForTeamJob(repo.scope, gameId).load() as Game? }
            ?.let { with(repo) { it.withTeamNames() } }
    }
}
