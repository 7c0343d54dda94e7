/*
 * Suspend action that passes a fixed token to saveValue inside an edit of the SettingsStore data
 * store.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

/** Writes [token] to the settings data store. */
internal class TokenSaver(
    private val store: SettingsStore,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The edit suspends until the new preferences are written.
        with(store) { context.dataStore }.edit { store.saveValue(it, token) }
    }
}
