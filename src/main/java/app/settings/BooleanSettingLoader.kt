/*
 * Reads a stored boolean on the store's dispatcher and returns collegeOnly when the store yields
 * null.
 */
package app.settings

import app.settings2.SettingsStore as AppSettingsStore
import kotlinx.coroutines.withContext

suspend fun SettingsRepository.booleanSettingLoader(): Boolean {
    val store = dataSource as AppSettingsStore
    return withContext(store.dispatcher) { store.loadBooleanSetting() } ?: collegeOnly
}
