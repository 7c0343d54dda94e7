/*
 * Refreshes the stored settings, then publishes the current state, copied with the refreshed
 * premium flag, as the new UI state.
 */
package settings

internal class RefreshAppStateAction(
    private val viewModel: SettingsViewModel,
    private val fetchRecording: Boolean
) {

    suspend fun run() {
        viewModel.uiState.value = viewModel.appConfig.let { store ->
            store.refreshSettings(fetchRecording)
            viewModel.state.value.copy(isPremium = store.isPremium())
        }
    }
}
