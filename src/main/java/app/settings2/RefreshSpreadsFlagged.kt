/*
 * Writes the flag under spreadsFlaggedKey in the getDataStore3 store, overwriting any previous
 * value.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

suspend fun refreshSpreadsFlagged(settings: AppSettings, flagged: Boolean, ) {
    settings.getDataStore3(settings.context).edit { prefs ->
        prefs[AppSettings.spreadsFlaggedKey] = flagged
    }
}
