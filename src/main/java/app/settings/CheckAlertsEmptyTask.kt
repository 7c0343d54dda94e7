/*
 * Suspends until the alert store's data flow emits, then reports true when that first value is
 * null.
 */
package app.settings

import kotlinx.coroutines.flow.first

class CheckAlertsEmptyTask(private val alertStore: SettingsRepository) {
    suspend fun check(): Boolean {
        return alertStore.dataSource.dataFlow.first() == null
    }
}
