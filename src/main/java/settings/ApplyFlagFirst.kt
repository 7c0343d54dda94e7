/*
 * Runs a KeepScreenOnSetter with the flag, then sets keepScreenOnToggle from settings stage 12;
 * only a true stage counts as on.
 */
package settings

import app.settings.KeepScreenOnSetter

internal suspend fun ApplyFlagFirst(
    settingsViewModel: SettingsViewModel,
    preventLock: Boolean
) =
    settingsViewModel.run {
        KeepScreenOnSetter(appConfig, preventLock)()
        _uiState.value =
            uiState.value?.copy(keepScreenOnToggle = settings.readStage(12) == true)
    }
