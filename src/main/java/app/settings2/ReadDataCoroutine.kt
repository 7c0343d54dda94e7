package app.settings2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** Reads the stored value straight from the store, once per call. */
suspend fun SettingsStore.readData(): Long? = withContext(dispatcher) {
    // Null when nothing has been written under this key yet.
    context.dataStore.data.map { prefs -> prefs[appInstalledDatePreference] }.first()
}
