/*
 * Returns false when alerts are disabled; otherwise it runs the configuration's readiness check on
 * its own dispatcher.
 */
package app.settings

import kotlinx.coroutines.withContext

suspend fun SettingsViewModel.checkReadyJob(): Boolean {
    val configuration = alertConfiguration
    if (!configuration.isEnabled) return false
    return withContext(configuration.dispatcher) {
        configuration.checkIsReady()
    }
}
