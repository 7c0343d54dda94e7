package settings

private suspend fun ApplyFlagFirst(
    settingsViewModel: SettingsViewModel,
    preventLock: Boolean
) =
    settingsViewModel.run {
        // Writes first, then sets the UI flag from a value read back from settings, not from the
        // argument.
        settings.setKeepScreenOn(preventLock)
        _uiState.value =
            uiState.value.copy(logoSettingAvailable = settings.shouldShowTip())
    }
