/*
 * Rebuilds the draft state when run within a coroutine scope.
 */
package app.draft

import kotlinx.coroutines.CoroutineScope

class DraftStateCollector(private val viewModel: DraftViewModel) :
    suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.buildState()
}
