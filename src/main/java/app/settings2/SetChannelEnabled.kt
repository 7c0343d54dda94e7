package app.settings2

import androidx.datastore.preferences.core.edit

suspend fun SetChannelEnabled(store: SettingsStore, value: Boolean) {
    // The write happens inside edit, committing as one transaction.
    store.dataStore4(store.context).edit { prefs ->
        prefs[store.ALERTS_ENABLED_KEY] = value
    }
}
