package settings

private suspend fun ApplyFlagSecond(
    settingsViewModel: SettingsViewModel,
    isLongTeam: Boolean
) =
    settingsViewModel.run {
        // The toggle shown comes from a settings read after the write, not from isLongTeam.
        settings.setLongTeamNames(isLongTeam)
        _uiState.value =
            uiState.value.copy(longTeamNamesToggle = settings.isAdsEnabled())
    }
