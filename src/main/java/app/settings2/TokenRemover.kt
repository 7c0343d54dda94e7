/*
 * Suspend action that passes a fixed token to removeValue inside an edit of the SettingsStore data
 * store.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

/** Edits the settings data store with [token]. */
internal class TokenRemover(
    private val store: SettingsStore,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The edit suspends until the change is persisted.
        with(store) { context.dataStore }.edit { store.removeValue(it, token) }
    }
}
