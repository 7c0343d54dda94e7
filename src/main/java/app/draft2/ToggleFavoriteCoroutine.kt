/*
 * Toggles one team in the saved filter, rebuilds the rows and keeps the rest of the state.
 */
package app.draft2

import app.draft.draftFilter
import app.draft.saveDraftFilter
import kotlinx.coroutines.withContext

suspend fun DraftViewModel.toggleFavorite(teamId: Int) {
    // Example: with filter {3, 7}, teamId 7 gives {3} and teamId 5 gives {3, 5, 7}.
    val newFavorites = appConfig.draftFilter().let { if (teamId in it) it - teamId else it + teamId }
    // withContext waits for the save, so buildTeamRows reads the new set.
    withContext(appConfig.dispatcher) { appConfig.saveDraftFilter(newFavorites) }
    val current = mutableState.value
    val items = withContext(dispatcher) { buildTeamRows() }
    mutableState.value = current.copy(items = items)
}
