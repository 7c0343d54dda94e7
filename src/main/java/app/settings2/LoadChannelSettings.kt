package app.settings2

import androidx.datastore.preferences.core.edit
import app.support.AppHelpers
import kotlinx.coroutines.flow.first

suspend fun LoadChannelSettings(store: AppSettings) {
    val keyRaw = AppHelpers.getUserSetting("showWeather")
    val keySetting = AppHelpers.getUserSetting("odds")
    // Each setting uses its own edit; a null read skips it.
    val rawSetting = ChannelSettingFlow(store.dataStore(store.context).data, keySetting, 0).first()
    if (rawSetting != null) {
        store.dataStore(store.context).edit { store ->
            ChannelSettingsManager.applyChannelSettings(store, rawSetting, keySetting)
        }
    }
    // Read after the first edit, so that edit's changes are visible.
    val firstSetting = ChannelSettingFlow(store.dataStore(store.context).data, keyRaw, 1).first()
    if (firstSetting != null) {
        store.dataStore(store.context).edit { store ->
            ChannelSettingsManager.applyFirstChannelSetting(store, firstSetting, keyRaw)
        }
    }
}
