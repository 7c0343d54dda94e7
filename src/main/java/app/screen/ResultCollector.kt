/*
 * Passes a standings result to the view model: tabs on success, the error on failure.
 */
package app.screen

internal suspend fun collectResult(result: Result<List<StandingsTab>>, viewModel: StandingsViewModel) {
    result
        .onSuccess { items ->
            viewModel.setStandings(items)
        }
        .onFailure { e ->
            viewModel.showError(e)
        }
}
