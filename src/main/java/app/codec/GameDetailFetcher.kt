/*
 * Loads a game with the by-id job on the database dispatcher and attaches team names; a null
 * result passes through untouched.
 */
package app.codec

import app.database.LoadGameByIdJob
import com.selterex.domain.model.game.Game
import kotlinx.coroutines.withContext

class GameDetailFetcher(private val repo: GameRepository, private val gameId: Int) {
    suspend fun fetch(): Game? {
        return withContext(repo.scope.dispatcher) { LoadGameByIdJob(repo.scope, gameId).load() }
            ?.let { with(repo) { it.withTeamNames() } }
    }
}
