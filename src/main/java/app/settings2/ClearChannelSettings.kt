/*
 * Deletes every key in the set from the store's preferences within one edit, so all removals
 * commit together.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun ClearChannelSettings(store: SettingsStore, keys: Set<Preferences.Key<*>>) {
    with(store) { context.dataStore }.edit { names ->
        keys.forEach { key ->
            names.remove(key)
        }
        Unit
    }
}
