/*
 * Saves the current time in milliseconds through lastUpdatedSaver. The time is read before the
 * switch to the store's dispatcher.
 */
package app.settings

import data.SettingsStore
import kotlinx.coroutines.withContext

suspend fun SettingsRepository.saveLastUpdated() {
    val settings = dataSource as SettingsStore
    val now = System.currentTimeMillis()
    withContext(settings.dispatcher) {
        lastUpdatedSaver(settings, now)
    }
}
