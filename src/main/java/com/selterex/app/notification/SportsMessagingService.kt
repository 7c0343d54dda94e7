/*
 * Receives Firebase Cloud Messaging callbacks and hands the work to app-level functions on an
 * injected coroutine scope, so each callback returns at once. Incoming messages go to the imported
 * message handler. A new token is registered, and when it differs from the stored one, the alarms
 * held by the alarm notifier are sent again. The injected fields are filled in onCreate before
 * super.onCreate, so nothing may read them earlier. processInBackground runs notification dispatch
 * on the injected dispatcher.
 */
package com.selterex.app.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.selterex.app.ScoresApplication
import com.google.firebase.messaging.RemoteMessage
import app.codec.AlarmNotifier
import app.codec.GameRepository
import app.codec.PushTokenRepository
import app.codec.TeamRepository
import app.notifications.ReceivedNotification
import app.notifications.dispatchNotification
import app.notifications.registerPushToken
import app.notifications.TeamNotifier
import app.settings.ConnectivityNotifier
import app.settings.ScheduleTextFormatter
import app.settings.SettingsStore
import app.notifications.onMessageReceived as onMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SportsMessagingService : FirebaseMessagingService() {

    @Inject lateinit var pushNotificationServiceProvider: TeamNotifier
    @Inject lateinit var gameRepository: GameRepository
    @Inject lateinit var teamRepository: TeamRepository
    @Inject lateinit var pushTokenRepository: PushTokenRepository
    @Inject lateinit var messaging: ConnectivityNotifier
    @Inject lateinit var resources: ScheduleTextFormatter
    @Inject lateinit var appConfig: SettingsStore
    @Inject lateinit var alarmNotifier: AlarmNotifier
    @Inject lateinit var backgroundScope: CoroutineScope
    @Inject lateinit var backgroundDispatcher: CoroutineDispatcher

    override fun onCreate() {
        // Hilt's field injection: the graph fills the @Inject fields.
        (application as ScoresApplication).appComponent.injectSportsMessagingService(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The launched coroutine outlives this call, so message handling does not block the
        // service callback.
        backgroundScope.launch {
            // Inside launch, this is the coroutine's CoroutineScope, not the service.
            onMessage(this, message)
        }
    }

    override fun onNewToken(token: String) {
        backgroundScope.launch {
            // The stored token is read before registration so the comparison sees the old value;
            // null means no token was saved, which counts as a change.
            val currentToken = pushTokenRepository.getCurrentToken()?.value
            registerPushToken(token)
            // Example: stored "a" and new "b" resend the alarms; equal tokens only re-register.
            if (token != currentToken) {
                val currentTopics = alarmNotifier.alarms
                alarmNotifier.sendAlarms(currentTopics)
            }
        }
    }

    // Shows the notification off the main thread.
    suspend fun processInBackground(notification: ReceivedNotification) {
        withContext(backgroundDispatcher) {
            dispatchNotification(notification)
        }
    }
}
