package app.settings

import app.settings2.ChannelSettingsStore
import app.settings2.ReloadChannels
import kotlinx.coroutines.withContext

class CalendarSyncStarter(private val repository: AlertConfiguration) {
    suspend fun start() {
        // Set before the reload, so it stays true even if the reload throws.
        repository.hasSeenTip = true
        val store = repository.dataSource as ChannelSettingsStore
        // Runs the reload on the store's dispatcher and suspends until it completes.
        withContext(store.dispatcher) {
            ReloadChannels(store).execute()
        }
    }
}
