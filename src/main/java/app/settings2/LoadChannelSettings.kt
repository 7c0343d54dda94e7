/*
 * Migrates the legacy booleans "odds" and "showWeather" into showOddsList and showWeatherList.
 * Each old key is deleted in the same edit that writes its value.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun LoadChannelSettings(store: AppSettings) {
    val keyRaw = booleanPreferencesKey("showWeather")
    val keySetting = booleanPreferencesKey("odds")
    val rawSetting = with(store) { context.dataStore }.data.map { it[keySetting] }.first()
    // Null means the legacy key is absent, so no edit runs.
    if (rawSetting != null) {
        with(store) { context.dataStore }.edit { prefs ->
            prefs[store.showOddsList] = rawSetting
            prefs.remove(keySetting)
        }
    }
    // Once a key is migrated it is gone, so running this again changes nothing.
    val firstSetting = with(store) { context.dataStore }.data.map { it[keyRaw] }.first()
    if (firstSetting != null) {
        with(store) { context.dataStore }.edit { prefs ->
            prefs[store.showWeatherList] = firstSetting
            prefs.remove(keyRaw)
        }
    }
}
