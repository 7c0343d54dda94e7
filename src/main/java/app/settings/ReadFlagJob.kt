/*
 * Reads the store's getTeam value on its dispatcher and returns true only when that value equals
 * true.
 */
package app.settings

import app.settings.SettingsRepository as AlertConfiguration
import app.settings2.SettingsStore
import kotlinx.coroutines.withContext

suspend fun AlertConfiguration.readFlagJob() = (dataSource as SettingsStore).let { store ->
    withContext(store.dispatcher) {
        store.getTeam()
    }
} == true
