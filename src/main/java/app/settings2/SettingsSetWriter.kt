/*
 * Replaces the stored favourite team id strings with the given names in one edit.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

internal suspend fun SettingsSetWriter(
    settings: AppSettings,
    names: Set<String>
) {
    with(settings) { context.dataStore }.edit {
        it[settings.favoriteTeamIds] = names
    }
}
