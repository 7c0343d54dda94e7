/*
 * Sets the store's hPreference flag to true in one DataStore edit.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

suspend fun RefreshChannels(store: SettingsStore) {
    with(store) { context.dataStore }.edit { prefs ->
        prefs[store.hPreference] = true
    }
}
