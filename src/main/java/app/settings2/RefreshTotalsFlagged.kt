/*
 * Writes the flag under totalsFlaggedKey in the getDataStore3 store, overwriting any previous
 * value.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

suspend fun refreshTotalsFlagged(settings: AppSettings, flagged: Boolean, ) {
    settings.getDataStore3(settings.context).edit { prefs ->
        prefs[AppSettings.totalsFlaggedKey] = flagged
    }
}
