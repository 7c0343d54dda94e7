/*
 * Runs one fetch of the game, skipped while the ticker shows text, then either publishes a rebuilt
 * state or, on failure, stops the ticker, logs the error and reports if offline.
 */
package app.game

import app.logging.debug
import app.logging.e
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the game and updates the state flow; on failure reports the error.
 */
internal class GameFetchAndRefresh(private val viewModel: GameDetailViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel.ticker.isNotEmptyText()) {
            debug(scope, "skipping game refresh")
            return
        }

        viewModel.ticker.start()
        // The loading flag covers only the fetch, so it is already cleared when failure handling
        // runs.
        viewModel.setLoading(true)
        val result = viewModel.gameProvider.fetchGame()
        result.getOrNull()?.let {
            val isPremium = isConfigEnabled(viewModel.state.value)
            viewModel.stateFlow.value = viewModel.loadGameData(it, isPremium)
        }

        viewModel.setLoading(false)
        result.onFailure {
            viewModel.ticker.stop()
            e(scope, error = it)
            viewModel.messaging.notifyIfOffline()
        }
    }
}
