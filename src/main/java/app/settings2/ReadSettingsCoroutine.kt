/*
 * Takes one snapshot of the store and returns every entry as a key-to-value map.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** Reads every preference once. */
suspend fun SettingsStore.readSettings(): Map<Preferences.Key<*>, Any> = withContext(dispatcher) {
    // first() stops collecting after the current snapshot, so later edits are not seen.
    context.dataStore.data.map { prefs -> prefs.asMap() }.first()
}
