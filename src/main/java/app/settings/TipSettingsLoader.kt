/*
 * Loads the stored tip settings on the store's dispatcher and returns them unchanged, null
 * included.
 */
package app.settings

import app.data.ConfigurationDataSource
import app.settings2.SettingsStore as AppSettingsStore
import kotlinx.coroutines.withContext

suspend fun tipSettingsLoader(dataSource: ConfigurationDataSource): Set<String>? {
    val store = dataSource as AppSettingsStore
    return withContext(store.dispatcher) { store.loadTipSettings() }
}
