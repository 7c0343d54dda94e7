/*
 * Reads the view model's game, then hands it to the view model's stat parsing.
 */
package app.boxscore

internal suspend fun loadGame(viewModel: GameStatsViewModel) {
    val game = viewModel.game
    viewModel.parseStats(game)
}
