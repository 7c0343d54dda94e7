package app.settings2

import androidx.datastore.preferences.core.edit

suspend fun RefreshChannels(store: SettingsStore) {
    // Writes the same flag and value as ReloadChannels.
    store.dataStore4(store.context).edit { prefs ->
        prefs[store.reloadChannelsFlag] = true
    }
}
