package app.settings2

import androidx.datastore.preferences.core.edit
import com.selterex.domain.model.config.ChannelSetting

suspend fun refreshChannelSetting(settings: AppSettings, setting: ChannelSetting, ) {
    // Persists the setting's key under showRadio, as SaveChannelKey does.
    with(settings) { context.dataStore }.edit { prefs ->
        prefs[settings.showRadio] = setting.key
    }
}
