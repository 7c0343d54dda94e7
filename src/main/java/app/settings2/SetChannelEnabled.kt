/*
 * Stores the given boolean under showTeamNotificationPreference, replacing any earlier value, in
 * one edit.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

suspend fun SetChannelEnabled(store: SettingsStore, value: Boolean) {
    with(store) { context.dataStore }.edit { prefs ->
        prefs[store.showTeamNotificationPreference] = value
    }
}
