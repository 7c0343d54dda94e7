/*
 * Writes the given flag under the hideTodayScores key in a single DataStore edit.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

internal suspend fun SettingsToggleWriter(
    settings: AppSettings,
    enabled: Boolean
) {
    with(settings) { context.dataStore }.edit {
        it[settings.hideTodayScores] = enabled
    }
}
