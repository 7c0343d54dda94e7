/*
 * Reads stage 13 once and converts the stored string set with toIntSet, giving null when unset.
 */
package app.settings2

import kotlinx.coroutines.flow.first

internal suspend fun SettingsSetReader(
    source: SettingsStore
): Set<Int>? =
    (StoreValueFlow(
        with(source) { context.dataStore }.data,
        source,
        13
    ).first() as Set<String>?)?.toIntSet()
