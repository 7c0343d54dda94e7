/*
 * Saves one game by passing it to the repository as a one-element list.
 */
package app.codec

import com.selterex.domain.model.game.Game

class GameSaveTask(
    private val repository: GameRepository,
    private val game: Game
) {
    suspend operator fun invoke() {
        val listOf = listOf(game)

        repository.saveGames(listOf)
    }
}
