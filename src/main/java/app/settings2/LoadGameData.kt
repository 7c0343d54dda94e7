/*
 * Suspends until StoreValueFlow, given argument 2, emits once, and returns that value.
 */
package app.settings2

import kotlinx.coroutines.flow.first

suspend fun LoadGameData(store: SettingsStore): Any? {
    val data = with(store) { context.dataStore }.data
    return StoreValueFlow(data, store, 2).first()
}
