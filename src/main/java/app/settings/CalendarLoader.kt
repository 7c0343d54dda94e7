/*
 * Runs RefreshChannels on the repository's data source, cast to a channel settings store, on that
 * store's dispatcher; any other source type throws ClassCastException.
 */
package app.settings

import app.settings.SettingsRepository as AlertConfiguration
import app.settings2.SettingsStore as ChannelSettingsStore
import app.settings2.RefreshChannels
import kotlinx.coroutines.withContext

class CalendarLoader(private val repository: AlertConfiguration) {
    suspend fun load() {
        val container = repository.dataSource as ChannelSettingsStore
        withContext(container.dispatcher) {
            RefreshChannels(container)
        }
    }
}
