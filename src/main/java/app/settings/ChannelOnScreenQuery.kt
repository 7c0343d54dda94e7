/*
 * Reads syncSchedule from the settings store and returns its showOnGameScreen flag as a Boolean.
 */
package app.settings

import app.settings.SettingsStore as AppConfig
import com.selterex.domain.model.config.showOnGameScreen

class ChannelOnScreenQuery(private val settings: AppConfig) {
    suspend fun query(): Boolean {
        val channels = settings.syncSchedule()
        return channels.showOnGameScreen
    }
}
