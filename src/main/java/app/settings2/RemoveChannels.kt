/*
 * Removes each given key from the preferences in one edit. The lambda parameter named store
 * shadows the outer store.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun RemoveChannels(store: SettingsStore, keys: Set<Preferences.Key<*>>) {
    with(store) { context.dataStore }.edit { store ->
        keys.forEach { key -> store.remove(key) }
    }
}
