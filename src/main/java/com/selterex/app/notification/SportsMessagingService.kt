package com.selterex.app.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.codec.GameRepository
import app.codec.PushTokenRepository
import com.selterex.app.codec.TeamNameResolver
import app.notifications.ReceivedNotification
import app.notifications.TeamNotifier
import app.settings.ConnectivityNotifier
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SportsMessagingService : FirebaseMessagingService() {

    @Inject lateinit var messageRepository: TeamNotifier
    @Inject lateinit var preferences: GameRepository
    @Inject lateinit var settingsStore: TeamNameResolver
    @Inject lateinit var remoteConfig: PushTokenRepository
    @Inject lateinit var messaging: ConnectivityNotifier
    @Inject lateinit var resources: ScheduleTextFormatter
    @Inject lateinit var analyticsLogger: SettingsStore
    @Inject lateinit var backgroundScope: CoroutineScope
    @Inject lateinit var backgroundDispatcher: CoroutineDispatcher

    override fun onMessageReceived(message: RemoteMessage) {
        // Runs off the callback thread so onMessageReceived returns at once; the notification is
        // posted later, on backgroundDispatcher.
        backgroundScope.launch {
            postNotification(ReceivedNotification(message))
        }
    }

    override fun onNewToken(token: String) {
        backgroundScope.launch {
            // When pushToken is null, currentToken is null too, so any new token counts as changed
            // and the topics are sent again.
            val currentToken = preferences.pushToken?.first()
            // The token is stored every time, but topics are sent only when it differs from the
            // value read before this write.
            preferences.pushToken(token)
            if (token != currentToken) {
                val currentTopics = preferences.topics
                remoteConfig.updateTopics(token, currentTopics)
            }
        }
    }

    // Shows the notification off the main thread.
    private suspend fun postNotification(notification: ReceivedNotification) {
        withContext(backgroundDispatcher) {
            messageRepository.notify(notification)
        }
    }
}
