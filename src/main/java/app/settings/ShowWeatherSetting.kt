/*
 * Stores the weather flag through booleanSettingUpdater on the AppSettings dispatcher, then tracks
 * it as the show_weather boolean property.
 */
package app.settings

import app.settings.SettingsStore as AppConfig
import app.settings2.booleanSettingUpdater
import app.settings2.AppSettings
import kotlinx.coroutines.withContext

suspend fun AppConfig.showWeatherSetting(showWeather: Boolean) {
    val appSettings = settings as AppSettings
    withContext(appSettings.dispatcher) {
        booleanSettingUpdater(appSettings, showWeather)
    }
    // Tracking happens after the write returns, so a write that throws skips it.
    tracker.trackBooleanProperty("show_weather", showWeather)
}
