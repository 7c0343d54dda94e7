/*
 * Stores the team name under linesTeamKey in one edit, replacing any earlier value.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

suspend fun loadLinesForTeam(store: PreferencesStore, teamName: String, ) {
    store.getDataStore2(store.context).edit { prefs ->
        prefs[PreferencesStore.linesTeamKey] = teamName
    }
}
