/*
 * Saves a batch of games, then deletes games by the IDs in statsToSave, each on the repository
 * scope's dispatcher and skipped when its list is null or empty. It then signals gamesState once.
 */
package app.codec

import com.selterex.domain.model.game.Game
import kotlinx.coroutines.withContext
import app.database.GameDeleteByIdsContinuation
import app.database.saveGamesTransaction

class SaveAllTask(
    private val gamesToSave: List<Game>?,
    private val statsToSave: List<Int>?,
    private val repository: GameRepository
) {
    suspend operator fun invoke() {
        // When both lists are null or empty, nothing runs and no signal is emitted.
        if ((gamesToSave.isNullOrEmpty()) && (statsToSave.isNullOrEmpty())) return

        if (!gamesToSave.isNullOrEmpty()) {
            withContext(repository.scope.dispatcher) { repository.scope.saveGamesTransaction(gamesToSave) }
        }

        if (!statsToSave.isNullOrEmpty()) {
            withContext(repository.scope.dispatcher) { GameDeleteByIdsContinuation(repository.scope, statsToSave)() }
        }

        repository.gamesState.emit(Unit)
    }
}
