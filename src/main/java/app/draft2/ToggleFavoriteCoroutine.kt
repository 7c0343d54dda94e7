package app.draft2

import app.ui2.ScoreUiSupport
import kotlinx.coroutines.withContext

suspend fun DraftViewModel.toggleFavorite(teamId: Int) {
    // The toggled set is computed from the settings read at call time.
    val newFavorites = ScoreUiSupport.toggleElement(appConfig.refreshSettings(), teamId)
    withContext(appConfig.dispatcher) { appConfig.invokeSaveFavorites(newFavorites) }
    val current = mutableState.value
    val items = withContext(dispatcher) { buildTeamRows() }
    // Only items are replaced, so showingImages is preserved.
    mutableState.value = current.copy(items = items)
}
