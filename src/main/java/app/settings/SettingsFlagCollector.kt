/*
 * Reads a data snapshot on the settings' dispatcher and returns it; a null result becomes true,
 * and settings that are not AppSettings throw ClassCastException.
 */
package app.settings

import app.settings2.AppSettings
import app.settings2.DataSnapshotReader
import kotlinx.coroutines.withContext

class SettingsFlagCollector(private val appConfig: AppConfig) {
    suspend fun collect(): Boolean {
        val settings = appConfig.settings as AppSettings
        return withContext(settings.dispatcher) {
            DataSnapshotReader(settings).read()
        } ?: true
    }
}
