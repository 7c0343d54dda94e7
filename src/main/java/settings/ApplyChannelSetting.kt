package settings

private suspend fun ApplyChannelSetting(
    settingsViewModel: SettingsViewModel,
    selectValue: ChannelSettingMode
) =
    settingsViewModel.run {
        settings.saveChannelSetting(selectValue.toChannelSetting())
        // The value is saved, loaded back and converted to ChannelSettingMode, so the UI shows the
        // persisted choice.
        _uiState.value =
            uiState.value.copy(channelOptions = settings.loadChannelSetting().toChannelSettingMode())
    }
