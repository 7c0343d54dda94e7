package app.game

/**
 * Reloads the game state for the current game when a new map is collected.
 */
internal class GameStateCollector(private val viewModel: GameDetailViewModel) {
    /**
     * The map's contents are not read. Any emission reloads the game, and nothing happens without
     * a current game.
     */
    suspend operator fun invoke(it: Map<Int, Any?>) {
        val game = viewModel.currentGame() ?: kotlin.run {
            return
        }

        val isPremium = isConfigEnabled(viewModel.state.value)
        viewModel.stateFlow.value = viewModel.loadGameData(game, isPremium)
    }
}
