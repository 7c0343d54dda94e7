/*
 * Holds the current game in a state flow and reloads it from the repository by gameId; fetchGame
 * passes along the previous game and stores only successful results.
 */
package app.settings

import app.codec.GameRepository
import com.selterex.data.exception.SelteRexApiException
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.hasStarted
import com.selterex.domain.model.game.isCompleteOrForfeit
import com.selterex.domain.model.game.live
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class GameViewModel(
    private val gameRepository: GameRepository,
) {
    /**
     * Must be set before fetching; zero makes fetchGame fail without calling the repository.
     */
    var gameId: Int = 0

    private val gameState = MutableStateFlow<Game?>(null)

    val gameStateFlow = gameState.asStateFlow()

    /** The game shown, as the game screen and its tabs read it. */
    val game get() = gameStateFlow

    /**
     * True once the game has started and its live state says not pregame, or when it is complete
     * or forfeit; false while no game is loaded.
     */
    val isGameActive: Boolean
        get() = gameStateFlow.value.let { game ->
            game != null && (
                    game.hasStarted && game.live?.isPregame == false
                            || game.isCompleteOrForfeit
                    )
        }

    suspend fun refreshGame() {
        gameState.value = gameRepository.fetchLeague(gameId)
    }

    suspend fun fetchGame(): Result<Game> {
        if (gameId == 0) return Result.failure(SelteRexApiException("Game id is 0"))
        val previous = gameStateFlow.value
        return gameRepository.fetchGame(leagueId = gameId, previous = previous)
            .onSuccess { game -> gameState.value = game }
    }

}
