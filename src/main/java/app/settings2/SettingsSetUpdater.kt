/*
 * Replaces the draft-filter-teams string set with the given names in one edit.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

internal suspend fun SettingsSetUpdater(
    settings: AppSettings,
    names: Set<String>
) {
    with(settings) { context.dataStore }.edit {
        it[settings.draftFilterTeams] = names
    }
}
