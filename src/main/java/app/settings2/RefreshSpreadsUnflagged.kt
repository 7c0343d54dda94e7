/*
 * Writes the value under spreadsUnflaggedKey, which is kept apart from spreadsFlaggedKey, so
 * nothing ties the two together.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

suspend fun refreshSpreadsUnflagged(settings: AppSettings, flagged: Boolean, ) {
    settings.getDataStore3(settings.context).edit { prefs ->
        prefs[AppSettings.spreadsUnflaggedKey] = flagged
    }
}
