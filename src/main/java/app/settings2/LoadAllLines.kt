/*
 * Reads five line and odds entries once and packs them into an MLine; an unset entry comes through
 * as null.
 */
package app.settings2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/**
 * MLine is built for every emission, so mapNotNull drops nothing, and first() stops after the
 * current snapshot.
 */
suspend fun loadAllLines(store: PreferencesStore) = store.getDataStore2(store.context).data.mapNotNull { prefs ->
    val spreadLine = prefs[PreferencesStore.spreadLineKey]
    val spreadOdds = prefs[PreferencesStore.spreadOddsKey]
    val totalLine = prefs[PreferencesStore.totalLineKey]
    val totalOdds = prefs[PreferencesStore.totalOddsKey]
    val mlineOdds = prefs[PreferencesStore.mlineOddsKey]
    MLine(
        spreadLine = spreadLine, spreadOdds = spreadOdds,
        totalLine = totalLine, totalOdds = totalOdds,
        mlineOdds = mlineOdds,
    )
}.first()
