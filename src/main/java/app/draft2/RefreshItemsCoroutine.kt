/*
 * Clears the saved filter, then rebuilds the rows so none is checked and only the favourite and
 * name order remains. The flag is kept.
 */
package app.draft2

import app.draft.saveDraftFilter
import kotlinx.coroutines.withContext

suspend fun DraftViewModel.refreshItems() {
    withContext(appConfig.dispatcher) { appConfig.saveDraftFilter(emptySet()) }
    val current = mutableState.value
    val items = withContext(dispatcher) { buildTeamRows() }
    mutableState.value = current.copy(items = items)
}
