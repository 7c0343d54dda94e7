/*
 * Hides the current tip by copying it with isCurrentlyShown false.
 */
package app.settings

suspend fun dismissTipJob(viewModel: TipStateManager) {
    viewModel.mutableTipState.value = viewModel.mutableTipState.value?.copy(isCurrentlyShown = false)
}
