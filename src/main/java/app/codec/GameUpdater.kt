/*
 * Fetches a game from the API with retries, signals the games state when it has just finished,
 * saves it on the owner's dispatcher, and returns it with team names; any thrown error becomes a
 * failed Result.
 */
package app.codec

import com.selterex.data.exception.SelteRexApiException
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.isCompleteOrForfeit
import app.network.sync.FetchGameByIdSuspend
import retrofit2.Response
import kotlinx.coroutines.withContext

class GameUpdater(private val owner: GameRepository, private val gameId: Int, private val initialGame: Game?) {
    suspend fun update(): Result<Game> {
        val existing = initialGame
        return try {
            val g = owner.source.withRetry(2) { FetchGameByIdSuspend(owner.source, gameId)() as Response<Game> } ?: throw SelteRexApiException("Game not found")
            // Emits only on the transition: the fresh game is complete or forfeit while the known
            // one was not, and a null initial game never emits.
            if (g.isCompleteOrForfeit && existing != null && !existing.isCompleteOrForfeit) {
                owner.gamesState.emit(Unit)
            }
            withContext(owner.dispatcher) { GameSaveTask(owner, g)() }
            Result.success(with(owner) { g.withTeamNames() })
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
