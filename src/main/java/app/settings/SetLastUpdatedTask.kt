/*
 * Stores a session timestamp; LoadLastUpdatedTask reads it back as epoch milliseconds.
 */
package app.settings

suspend fun SetLastUpdatedTask(alertStore: SettingsRepository, timestamp: Long) {
    alertStore.dataSource.setSessionTimestamp(timestamp)
}
