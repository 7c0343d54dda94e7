/*
 * Maps DarkMode onto ModeSetting, applies it through ModeSettingSetter, then sets darkMode from
 * the stored modeSetting.
 */
package settings

import app.settings.ModeSettingSetter
import com.selterex.domain.model.config.ModeSetting

internal suspend fun ApplyModeSetting(
    settingsViewModel: SettingsViewModel,
    mode: DarkMode
) =
    settingsViewModel.run {
        ModeSettingSetter(appConfig,
            when (mode) {
                DarkMode.Auto -> ModeSetting.Auto
                DarkMode.Night -> ModeSetting.Night
                DarkMode.Day -> ModeSetting.Day
            }
        )()
        _uiState.value =
            uiState.value?.copy(darkMode = appConfig.modeSetting.toThemeMode())
    }
