/*
 * Asks the game provider to refresh the game and does nothing else.
 */
package app.game

internal class ReadyAwaiter(private val viewModel: GameDetailViewModel) {
    suspend operator fun invoke() {
        viewModel.gameProvider.refreshGame()
    }
}
