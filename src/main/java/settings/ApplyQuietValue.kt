package settings

private suspend fun ApplyQuietValue(
    settingsViewModel: SettingsViewModel,
    quiet: Boolean
) =
    settingsViewModel.run {
        // oddsToggle is taken from settings after the write, not from quiet.
        settings.setOddsEnabled(quiet)
        _uiState.value =
            uiState.value.copy(oddsToggle = settings.proEnabled)
    }
