/*
 * Returns the stored odds data once; a missing entry yields an empty string.
 */
package app.settings2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun loadOddsData(store: PreferencesStore) = store.getDataStore2(store.context).data.map { it[PreferencesStore.oddsDataKey] ?: "" }.first()
