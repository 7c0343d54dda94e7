/*
 * Stores the given key under linesKeyKey in one edit, replacing any earlier value.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

suspend fun loadLinesForKey(store: PreferencesStore, key: String, ) {
    store.getDataStore2(store.context).edit { prefs ->
        prefs[PreferencesStore.linesKeyKey] = key
    }
}
