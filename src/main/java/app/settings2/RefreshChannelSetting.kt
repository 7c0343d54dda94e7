package app.settings2

import androidx.datastore.preferences.core.edit
import com.selterex.domain.model.config.ChannelSetting

suspend fun refreshChannelSetting(settings: AppSettings, setting: ChannelSetting, ) {
    // Persists only the name string, not the setting object itself.
    settings.getDataStore3(settings.context).edit { prefs ->
        prefs[AppSettings.channelSettingKey] = setting.name
    }
}
