/*
 * Writes the flag under mlineFlaggedKey in the getDataStore3 store, overwriting any previous
 * value.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

suspend fun refreshMoneylineFlagged(settings: AppSettings, flagged: Boolean, ) {
    settings.getDataStore3(settings.context).edit { prefs ->
        prefs[AppSettings.mlineFlaggedKey] = flagged
    }
}
