/*
 * Suspend action that records a fixed timestamp in the SettingsStore data store.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

/** Writes [timestamp] to the settings data store. */
internal class TimestampSaver(
    private val store: SettingsStore,
    private val timestamp: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // saveRetrievedFlag fills in the preferences inside one atomic DataStore edit.
        with(store) { context.dataStore }.edit { store.saveRetrievedFlag(it, timestamp) }
    }
}
