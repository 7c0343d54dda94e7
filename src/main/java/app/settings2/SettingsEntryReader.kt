/*
 * Returns the first value StoreValueFlow emits for stage 5 of source's store.
 */
package app.settings2

import kotlinx.coroutines.flow.first

internal suspend fun SettingsEntryReader(
    source: SettingsStore
): Any? =
    StoreValueFlow(
        with(source) { context.dataStore }.data,
        source,
        5
    ).first()
