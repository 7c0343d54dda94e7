/*
 * Does the first load: records the saved filter, builds rows on the view model's dispatcher, then
 * replaces the whole state and re-reads the tip flag.
 */
package app.draft2

import app.draft.draftFilter
import kotlinx.coroutines.withContext

suspend fun DraftViewModel.initFavoritesCoroutine() {
    favoriteTeamIds = appConfig.draftFilter()
    val items = withContext(dispatcher) { buildTeamRows() }
    mutableState.value = DraftFilterState(items, appConfig.shouldShowTip())
}
