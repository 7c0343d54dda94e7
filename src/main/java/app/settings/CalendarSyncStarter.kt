/*
 * Marks the tip as seen, then runs ReloadChannels on the repository's data source, cast to a
 * channel settings store, on that store's own dispatcher.
 */
package app.settings

import app.settings.SettingsRepository as AlertConfiguration
import app.settings2.SettingsStore as ChannelSettingsStore
import app.settings2.ReloadChannels
import kotlinx.coroutines.withContext

class CalendarSyncStarter(private val repository: AlertConfiguration) {
    suspend operator fun invoke() {
        repository.hasSeenTip = true
        val store = repository.dataSource as ChannelSettingsStore
        withContext(store.dispatcher) {
            ReloadChannels(store)
        }
    }
}
