/*
 * Runs a single fetch-and-refresh pass on the main dispatcher and hands that scope over for
 * logging.
 */
package app.game

import kotlinx.coroutines.withContext

internal class RefreshLauncher(private val viewModel: GameDetailViewModel) {
    suspend operator fun invoke() {
        withContext(viewModel.mainDispatcher) {
            GameFetchAndRefresh(viewModel)(this)
        }
    }
}
