/*
 * Shows a system notification unless the title and the raw body are both empty, and runs the
 * provider's showNotification on the provider's own dispatcher.
 */
package app.notifications

import com.selterex.app.notification.SportsMessagingService
import kotlinx.coroutines.withContext

suspend fun SportsMessagingService.showPushNotification(
    receivedNotification: ReceivedNotification
) {
    if (receivedNotification.title.isEmpty() && receivedNotification.remoteMessage.data["body"].orEmpty().isEmpty()) return
    val provider = pushNotificationServiceProvider
    withContext(provider.dispatcher) {
        provider.showNotification(receivedNotification)
    }
}
