/*
 * Writes a ChannelSetting through refreshChannelSetting on the AppSettings dispatcher, then
 * reports its key as the show_radio user property.
 */
package app.settings

import app.settings.SettingsStore as AppConfig
import app.settings2.refreshChannelSetting
import com.selterex.domain.model.config.ChannelSetting
import app.settings2.AppSettings
import kotlinx.coroutines.withContext

suspend fun AppConfig.showRadioSetting(setting: ChannelSetting) {
    val appSettings = settings as AppSettings
    withContext(appSettings.dispatcher) {
        refreshChannelSetting(appSettings, setting)
    }
    // This is reached only after the write returns, so a write that throws is never tracked.
    tracker.trackUserProperty("show_radio", setting.key)
}
