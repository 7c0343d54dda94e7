/*
 * Writes a ChannelSetting through channelSettingUpdater on the AppSettings dispatcher, then
 * reports its key as the show_tv user property.
 */
package app.settings

import app.settings.SettingsStore as AppConfig
import app.settings2.channelSettingUpdater
import com.selterex.domain.model.config.ChannelSetting
import app.settings2.AppSettings
import kotlinx.coroutines.withContext

suspend fun AppConfig.showTvSetting(setting: ChannelSetting) {
    val appSettings = settings as AppSettings
    withContext(appSettings.dispatcher) {
        channelSettingUpdater(appSettings, setting)
    }
    // This is reached only after the write returns, so a write that throws is never tracked.
    tracker.trackUserProperty("show_tv", setting.key)
}
