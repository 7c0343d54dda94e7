package app.settings

import com.selterex.domain.model.config.ChannelSetting
import app.settings2.AppSettings
import kotlinx.coroutines.withContext

/**
 * The cast throws ClassCastException when settings is any other implementation.
 */
suspend fun AppConfig.showTvSetting(setting: ChannelSetting) {
    val appSettings = settings as AppSettings
    withContext(appSettings.dispatcher) {
        channelSettingUpdater(appSettings, setting)
    }
    tracker.logEvent("show_tv", setting.key)
}
