package app.local

import app.codec.PushTokenRepository
import app.notifications.TeamNotifier
import app.settings.PushTokenCancel
import app.settings.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher

/** What the start does for push messages: the shown notifications are cleared and the token is kept fresh. */
class EventStore(
    val pushTokenRepository: PushTokenRepository,
    val alertConfiguration: SettingsRepository,
    val teamNotifier: TeamNotifier,
    val dispatcher: CoroutineDispatcher,
) {
    suspend fun load() = PushTokenCancel(this).cancel()
}
