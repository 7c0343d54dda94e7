/*
 * Returns the first value StoreValueFlow emits for stage 15 of source's store.
 */
package app.settings2

import kotlinx.coroutines.flow.first

internal suspend fun SettingsIndexReader(
    source: SettingsStore
): Any? =
    StoreValueFlow(
        with(source) { context.dataStore }.data,
        source,
        15
    ).first()
