/*
 * Chooses between an in-app update through gameScoreUpdate, used while the process is at least
 * STARTED, and a system notification through showPushNotification otherwise. Both run on
 * backgroundDispatcher.
 */
package app.notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.selterex.app.notification.SportsMessagingService
import kotlinx.coroutines.withContext

suspend fun SportsMessagingService.dispatchNotification(
    receivedNotification: ReceivedNotification
) {
    if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        withContext(backgroundDispatcher) {
            gameScoreUpdate(receivedNotification)
        }
    } else {
        withContext(backgroundDispatcher) {
            showPushNotification(receivedNotification)
        }
    }
}
