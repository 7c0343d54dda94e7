/*
 * Cancels all notifications through the team notifier's manager, then runs PushTokenSync with the
 * same holder on the holder's dispatcher.
 */
package app.settings

import app.local.EventStore as SettingsStore
import kotlinx.coroutines.withContext

class PushTokenCancel(private val holder: SettingsStore) {
    suspend fun cancel() {
        val notifier = holder.teamNotifier
        notifier.notificationManager.cancelAll()
        withContext(holder.dispatcher) {
            PushTokenSync(holder).sync()
        }
    }
}
