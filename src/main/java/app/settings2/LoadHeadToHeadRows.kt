/*
 * Reads one snapshot of the settings store and returns it decoded by decodeGson.
 */
package app.settings2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun loadHeadToHeadRows(store: SettingsStore) = with(store) { context.dataStore }.data.map {
    decodeGson(it)
}.first()
