/*
 * Each read below collects its own snapshot, so if the store changes between reads, the four
 * values may not match one another.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** Reads the stored set and the three values beside it, writes the values in one edit and returns the set. */
suspend fun loadHeadToHeadRowsForSet(store: SettingsStore): Set<String>? {
    val rows = with(store) { context.dataStore }.data.map { it[SettingsStore.headToHeadRowsKey] }.first()
    val spreadsFlag = with(store) { context.dataStore }.data.map { it[SettingsStore.spreadsFlagKey] }.first()
    val totalsFlag = with(store) { context.dataStore }.data.map { it[SettingsStore.totalsFlagKey] }.first()
    val updatedAt = with(store) { context.dataStore }.data.map { it[SettingsStore.updatedAtKey] }.first()
    // Inside the edit, each of the three keys is set to its own current value, and only if it is
    // present, so an absent key stays absent.
    with(store) { context.dataStore }.edit { prefs ->
        prefs[SettingsStore.spreadsFlagKey]?.let { prefs[SettingsStore.spreadsFlagKey] = it }
        prefs[SettingsStore.totalsFlagKey]?.let { prefs[SettingsStore.totalsFlagKey] = it }
        prefs[SettingsStore.updatedAtKey]?.let { prefs[SettingsStore.updatedAtKey] = it }
    }
    // This is null when no set has been stored.
    return rows
}
