/*
 * Reads only the first value of the schedule flow, giving an empty set when none arrives or it is
 * null.
 */
package app.settings

import kotlinx.coroutines.flow.firstOrNull

class NullableSetLoader(
    private val repository: SettingsStore
) {
    suspend fun load(): Set<String> {
        return repository.scheduleFlow.firstOrNull() ?: emptySet()
    }
}
