package app.odds

// Replaces the previous games in the lines state with those built for the selected previous-games index.
internal class OddsStateUpdate(private val viewModel: OddsViewModel) {
    suspend operator fun invoke() {
        val linesState = viewModel.linesState
        val currentState = linesState.value
        val previousGames = viewModel.buildPreviousGames(viewModel.selectedPreviousIndex)

        // Only previousGames changes. Other fields keep the snapshot read before building.
        linesState.value = currentState.copy(previousGames = previousGames)
    }
}
