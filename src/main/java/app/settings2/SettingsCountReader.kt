/*
 * Returns the first value StoreValueFlow emits for stage 16 of source's store.
 */
package app.settings2

import kotlinx.coroutines.flow.first

internal suspend fun SettingsCountReader(
    source: SettingsStore
): Any? =
    StoreValueFlow(
        with(source) { context.dataStore }.data,
        source,
        16
    ).first()
