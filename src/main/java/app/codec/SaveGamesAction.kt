/*
 * Saves the given list of games through the repository in one call.
 */
package app.codec

import com.selterex.domain.model.game.Game

class SaveGamesAction(
    private val repository: GameRepository,
    private val items: List<Game>
) {
    suspend operator fun invoke() {
        repository.saveGames(items)
    }
}
