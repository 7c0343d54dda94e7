/*
 * Stores the weather flag in appConfig, then sets weatherToggle from settings stage 5; a null
 * uiState stays null.
 */
package settings

import app.settings.showWeatherSetting

internal suspend fun ApplyCachedValue(
    settingsViewModel: SettingsViewModel,
    flag: Boolean
) =
    settingsViewModel.run {
        appConfig.showWeatherSetting(flag)
        _uiState.value =
            uiState.value?.copy(weatherToggle = settings.readStage(5) == true)
    }
