/*
 * Converts the stored last sync time from epoch milliseconds to an Instant, or returns null when
 * none is stored.
 */
package app.settings

import java.time.Instant

class LastSyncTimeReader internal constructor(private val dataSource: SettingsRepository) {

    suspend operator fun invoke(): Instant? {
        return dataSource.preferences.getLastSyncTime()?.let { lastSync ->
            Instant.ofEpochMilli(lastSync)
        }
    }

}
