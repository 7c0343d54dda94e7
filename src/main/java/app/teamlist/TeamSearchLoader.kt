/*
 * Runs the store's search with the stage's search label on the store's dispatcher.
 */
package app.teamlist

import kotlinx.coroutines.withContext

class TeamSearchLoader(
    private val item: TeamListStage,
    private val viewModel: TeamListViewModel
) {
    suspend fun load() {
        val store = viewModel.teamStore
        val query = item.searchLabel

        withContext(store.dispatcher) {
            store.search(query)
        }
    }
}
