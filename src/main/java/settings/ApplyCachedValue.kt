package settings

private suspend fun ApplyCachedValue(
    settingsViewModel: SettingsViewModel,
    flag: Boolean
) =
    settingsViewModel.run {
        // weatherToggle is read back from settings after the write, not taken from flag.
        settings.setWeatherEnabled(flag)
        _uiState.value =
            uiState.value.copy(weatherToggle = settings.isBaseballOrHockey())
    }
