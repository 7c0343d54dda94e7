/*
 * Passes a Long from the caller to timestampSaver and runs the write on the store's dispatcher.
 */
package app.settings

import data.SettingsStore
import kotlinx.coroutines.withContext

suspend fun SettingsRepository.saveLongValue(value: Long) {
    val store = dataSource as SettingsStore
    withContext(store.dispatcher) {
        timestampSaver(store, value)
    }
}
