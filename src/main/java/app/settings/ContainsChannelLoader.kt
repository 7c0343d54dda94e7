/*
 * Reports whether channelId is among the stored channel ids, read on the store's dispatcher; a
 * null id set gives false.
 */
package app.settings

import app.data.ConfigurationDataSource
import app.settings2.SettingsStore as AppSettingsStore
import kotlinx.coroutines.withContext

suspend fun ContainsChannelLoader(dataSource: ConfigurationDataSource, channelId: String): Boolean {
    val store = dataSource as AppSettingsStore
    return withContext(store.dispatcher) { store.loadChannelIds() }?.contains(channelId) ?: false
}
