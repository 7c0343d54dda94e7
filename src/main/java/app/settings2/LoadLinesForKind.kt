/*
 * Stores the given kind under linesKindKey in one edit, replacing any earlier value.
 */
package app.settings2

import androidx.datastore.preferences.core.edit

suspend fun loadLinesForKind(store: PreferencesStore, kind: Int, ) {
    store.getDataStore2(store.context).edit { prefs ->
        prefs[PreferencesStore.linesKindKey] = kind
    }
}
