/*
 * Saves the consent-refresh flag, then sets consentSettingAvailable to the result of
 * settings.refreshSettings().
 */
package settings

private suspend fun ApplyFlagNinth(
    settingsViewModel: SettingsViewModel,
    shouldRefreshConsent: Boolean
) =
    settingsViewModel.run {
        settings.setConsentRefresh(shouldRefreshConsent)
        _uiState.value =
            uiState.value.copy(consentSettingAvailable = settings.refreshSettings())
    }
