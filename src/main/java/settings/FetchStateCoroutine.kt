package settings

import app.settings.FavoriteCheckJob
import app.settings.HideScoresJob
import kotlinx.coroutines.withContext

// Runs HideScoresJob on the config dispatcher, then runs FavoriteCheckJob and publishes
// its result into the current settings state.
internal suspend fun fetchStateCoroutine(viewModel: SettingsViewModel, forceRefresh: Boolean) {
    val appConfig = viewModel.appConfig
    // HideScoresJob must finish on the config dispatcher before the favorite check starts, and its
    // result is not used.
    withContext(appConfig.dispatcher, HideScoresJob(appConfig, forceRefresh, null))
    val uiState = viewModel.uiState
    // This snapshot is taken before FavoriteCheckJob runs, and the published copy is built from
    // it.
    val state = viewModel.readOnlyState.value
    val checkConfig = viewModel.appConfig
    val favoriteCheck = withContext(checkConfig.dispatcher, FavoriteCheckJob(checkConfig, null))
    uiState.value = state.copy(favoriteCheck = favoriteCheck)
}
