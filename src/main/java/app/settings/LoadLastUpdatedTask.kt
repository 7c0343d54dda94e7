/*
 * Reads the stored session timestamp as epoch milliseconds and returns it as an Instant, or null
 * when none is stored.
 */
package app.settings

import java.time.Instant

suspend fun LoadLastUpdatedTask(alertStore: SettingsRepository): Instant? {
    val sessionTimestamp = alertStore.dataSource.getSessionTimestamp()
    if (sessionTimestamp != null) {
        return Instant.ofEpochMilli(sessionTimestamp)
    }
    return null
}
