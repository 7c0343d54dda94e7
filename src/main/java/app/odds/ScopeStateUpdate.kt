package app.odds

import kotlinx.coroutines.flow.update

// Replaces the previous games in the lines state with those built for the given index.
internal class ScopeStateUpdate(private val viewModel: OddsViewModel, private val scope: Int) {
    suspend operator fun invoke() {
        val linesState = viewModel.linesState
        val previousGames = viewModel.buildPreviousGames(scope)

        // Only previousGames changes. Other fields keep their current values, even if they changed
        // while building.
        linesState.update { it.copy(previousGames = previousGames) }
    }
}
