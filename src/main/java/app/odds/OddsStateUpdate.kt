package app.odds

import kotlinx.coroutines.flow.update

// Replaces the previous games in the lines state with those built for the selected previous-games index.
internal class OddsStateUpdate(private val viewModel: OddsViewModel) {
    suspend operator fun invoke() {
        val linesState = viewModel.linesState
        val previousGames = viewModel.buildPreviousGames(viewModel.selectedPreviousIndex)

        // Only previousGames changes. Other fields keep their current values, even if they changed
        // while building.
        linesState.update { it.copy(previousGames = previousGames) }
    }
}
