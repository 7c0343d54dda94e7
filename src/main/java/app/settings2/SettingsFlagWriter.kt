/*
 * Stores the given int under the settings' alarmTime key in one edit.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

internal suspend fun SettingsFlagWriter(
    settings: AppSettings,
    value: Int
) {
    with(settings) { context.dataStore }.edit {
        it[settings.alarmTime] = value
    }
}
