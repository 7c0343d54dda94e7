package app.settings2

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** Reads the stored set and the three values beside it, writes the values in one edit and returns the set. */
suspend fun loadHeadToHeadRowsForSet(store: SettingsStore): Set<String>? {
    // Each of these four reads takes its own snapshot of the store.
    val rows = store.getDataStore4(store.appContext).data.map { it[SettingsStore.headToHeadRowsKey] }.first()
    val spreadsFlag = store.getDataStore4(store.appContext).data.map { it[SettingsStore.spreadsFlagKey] }.first()
    val totalsFlag = store.getDataStore4(store.appContext).data.map { it[SettingsStore.totalsFlagKey] }.first()
    val updatedAt = store.getDataStore4(store.appContext).data.map { it[SettingsStore.updatedAtKey] }.first()
    // Values that were absent are skipped, so this edit creates no key.
    store.getDataStore4(store.appContext).edit { prefs ->
        spreadsFlag?.let { prefs[SettingsStore.spreadsFlagKey] = it }
        totalsFlag?.let { prefs[SettingsStore.totalsFlagKey] = it }
        updatedAt?.let { prefs[SettingsStore.updatedAtKey] = it }
    }
    // Null when no set is stored; the edit has already run.
    return rows
}
