/*
 * Persists the current wall-clock time, in epoch milliseconds, as the last sync time.
 */
package app.settings

class SaveLastSyncTime(private val holder: SettingsRepository) {
    suspend operator fun invoke() {
        holder.dataSource.saveLastSyncTime(System.currentTimeMillis())
    }
}
