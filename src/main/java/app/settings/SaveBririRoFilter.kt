/*
 * Stores a BririRoFilter through bririRoFilterUpdater and suspends the caller until that write
 * finishes on the AppSettings dispatcher.
 */
package app.settings

import app.settings.SettingsStore as AppConfig
import app.settings2.bririRoFilterUpdater
import com.selterex.domain.model.config.BririRoFilter
import app.settings2.AppSettings
import kotlinx.coroutines.withContext

suspend fun AppConfig.saveBririRoFilter(filter: BririRoFilter) {
    // The cast throws ClassCastException if settings is not an AppSettings.
    val appSettings = settings as AppSettings
    withContext(appSettings.dispatcher) {
        bririRoFilterUpdater(appSettings, filter)
    }
}
