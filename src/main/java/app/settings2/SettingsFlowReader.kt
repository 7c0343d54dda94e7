/*
 * Returns the first value StoreValueFlow emits for stage 3 of source's store.
 */
package app.settings2

import kotlinx.coroutines.flow.first

internal suspend fun SettingsFlowReader(
    source: SettingsStore
): Any? =
    StoreValueFlow(
        with(source) { context.dataStore }.data,
        source,
        3
    ).first()
