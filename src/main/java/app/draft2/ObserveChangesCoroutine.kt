package app.draft2

import app.draft.draftFilterFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.withContext

/** Rebuilds the rows whenever the stored draft filter changes after the first read. */
suspend fun DraftViewModel.observeChangesCoroutine() {
    appConfig.draftFilterFlow.drop(1).collect {
        val items = withContext(dispatcher) { buildTeamRows() }
        mutableState.value = mutableState.value.copy(items = items)
    }
}
