/*
 * Writes the given flag under the keepScreenOn key in one DataStore edit.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

internal suspend fun SettingsFlagUpdater(
    settings: AppSettings,
    enabled: Boolean
) {
    with(settings) { context.dataStore }.edit {
        it[settings.keepScreenOn] = enabled
    }
}
