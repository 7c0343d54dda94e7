/*
 * Runs the store's settings prefetch on its dispatcher and returns whatever the prefetch yields.
 */
package app.settings

import app.settings2.SettingsStore
import kotlinx.coroutines.withContext

suspend fun AlertConfiguration.prefetchSettingsJob() = (dataSource as SettingsStore).let { store ->
    withContext(store.dispatcher) {
        store.prefetchSettings()
    }
}
