/*
 * Hands the flag to ShowOddsSaver, then sets oddsToggle from settings stage 4; only a true stage
 * counts as on.
 */
package settings

import app.settings.ShowOddsSaver

internal suspend fun ApplyQuietValue(
    settingsViewModel: SettingsViewModel,
    quiet: Boolean
) =
    settingsViewModel.run {
        ShowOddsSaver(appConfig, quiet)
        _uiState.value =
            uiState.value?.copy(oddsToggle = settings.readStage(4) == true)
    }
