/*
 * Reads the stored flag on the store's dispatcher; a null or false value both yield false.
 */
package app.settings

import app.settings.SettingsRepository as AlertConfiguration
import app.settings2.SettingsStore
import kotlinx.coroutines.withContext

suspend fun AlertConfiguration.readBooleanJob() = (dataSource as SettingsStore).let { store ->
    withContext(store.dispatcher) {
        store.getFlag()
    }
} == true
