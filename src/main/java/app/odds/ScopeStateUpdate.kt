package app.odds

// Replaces the previous games in the lines state with those built for the given index.
internal class ScopeStateUpdate(private val viewModel: OddsViewModel, private val scope: Int) {
    suspend operator fun invoke() {
        val linesState = viewModel.linesState
        val currentState = linesState.value
        val previousGames = viewModel.buildPreviousGames(scope)

        // Only previousGames changes. Other fields come from the value read before building.
        linesState.value = currentState.copy(previousGames = previousGames)
    }
}
