/*
 * Saves a token string through tokenSaver and switches to the settings store's dispatcher for the
 * write.
 */
package app.settings

import data.SettingsStore
import kotlinx.coroutines.withContext

suspend fun SettingsRepository.saveStringPref(token: String) {
    val settings = dataSource as SettingsStore
    withContext(settings.dispatcher) {
        tokenSaver(settings, token)
    }
}
