/*
 * Returns the first value StoreValueFlow emits for stage 17 of source's store.
 */
package app.settings2

import kotlinx.coroutines.flow.first

internal suspend fun SettingsColorReader(
    source: SettingsStore
): Any? =
    StoreValueFlow(
        with(source) { context.dataStore }.data,
        source,
        17
    ).first()
