/*
 * Handles the result of a roster load. On success, the response goes to onRosterLoaded. On
 * failure, the exception is logged at level 4, the empty message is set only while the UI state
 * holds no items, and RefreshSuspendLambda is launched through a0_2.h on the view model.
 */
package app.torbelia

import androidx.lifecycle.a0_2
import com.selterex.domain.response.RosterResponse
import coroutines.CoroutineBuilders
import app.logging.Log2

internal class RosterLoadContinuation(
    private val owner: RosterViewModel,
) : suspend (Result<RosterResponse>) -> Unit {

    override suspend fun invoke(result: Result<RosterResponse>) {
        val exceptionOrNull = result.exceptionOrNull()
        val viewModel = owner
        if (exceptionOrNull == null) {
            val response = result.getOrThrow()
            viewModel.onRosterLoaded(response)
        } else {
            Log2.log(4, "onRosterFailed", exceptionOrNull, Log2.tag(viewModel))
            // Only show the empty message when nothing was loaded before.
            if (viewModel.uiState.value.items.isEmpty()) {
                val mutableStateFlow = viewModel.mutableUiState
                // RosterState.withMessage applies emptyMessageRes to the current state value.
                mutableStateFlow.updateState(null, RosterState.withMessage(mutableStateFlow.value, viewModel.emptyMessageRes))
            }
            CoroutineBuilders.launch(a0_2.h(viewModel), block = RefreshSuspendLambda(viewModel))
        }
    }
}
