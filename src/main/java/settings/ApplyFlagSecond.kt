/*
 * Passes appConfig and the long-team-names flag to ShowLongNamesSaver, then copies
 * appConfig.proEnabled into longTeamNamesToggle.
 */
package settings

import app.settings.ShowLongNamesSaver

internal suspend fun ApplyFlagSecond(
    settingsViewModel: SettingsViewModel,
    isLongTeam: Boolean
) =
    settingsViewModel.run {
        ShowLongNamesSaver(appConfig, isLongTeam)
        _uiState.value =
            uiState.value?.copy(longTeamNamesToggle = appConfig.proEnabled)
    }
