/*
 * Removes the preference with the given name by calling tokenRemover on the settings store's
 * dispatcher.
 */
package app.settings

import data.SettingsStore
import kotlinx.coroutines.withContext

suspend fun SettingsRepository.clearStringPref(name: String) {
    val settings = dataSource as SettingsStore
    withContext(settings.dispatcher) {
        tokenRemover(settings, name)
    }
}
