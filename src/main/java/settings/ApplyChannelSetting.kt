/*
 * Converts the chosen mode and saves it, then sets tv from appConfig.syncSchedule() converted back
 * to a mode; a null uiState stays null.
 */
package settings

import app.settings.showTvSetting

internal suspend fun ApplyChannelSetting(
    settingsViewModel: SettingsViewModel,
    selectValue: ChannelSettingMode
) =
    settingsViewModel.run {
        appConfig.showTvSetting(selectValue.toChannelSetting())
        _uiState.value =
            uiState.value?.copy(tv = appConfig.syncSchedule().toChannelSettingMode())
    }
