/*
 * Writes true to hPreference, with a body identical to RefreshChannels.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

suspend fun ReloadChannels(store: SettingsStore) {
    with(store) { context.dataStore }.edit { prefs ->
        prefs[store.hPreference] = true
    }
}
