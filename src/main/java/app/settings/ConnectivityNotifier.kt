/*
 * Turns connectivity checks and ad hoc text into snackbar states and broadcasts them to collectors
 * of messageFlow. Every public method ends in sendMessage, which emits on a shared flow with no
 * replay or buffer, so a message emitted while nothing collects is dropped.
 */
package app.settings

import app.nav.ExpiryTimer
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.time.Duration.Companion.minutes

class ConnectivityNotifier(
    val connectivityObserver: ConnectivityMonitor,
    val resources: ScheduleTextFormatter
) {
    val throttle = ExpiryTimer(
        1.minutes
    )
    val messageChannel = MutableSharedFlow<SnackbarState>()
    val messageFlow = messageChannel.asSharedFlow()

    suspend fun notifyIfOffline() {
        // The offline notice needs both no internet and an expired one-minute timer; the timer is
        // reset just before sending, so repeat calls wait until it expires again.
        if (!connectivityObserver.connectivityState.hasInternet() && throttle.isExpired("")) {
            throttle.reset("")
            sendMessage(SnackbarState(resources.getFormattedString(R.string.no_internet_connection), maxLines = 2, actionText = resources.getString(R.string.dismiss)))
        }
    }

    suspend fun showResourceMessage(resId: Int) {
        sendMessage(SnackbarState(resources.getFormattedString(resId)))
    }

    suspend fun showTextMessage(message: String) {
        sendMessage(SnackbarState(message))
    }

    suspend fun sendMessage(message: SnackbarState) {
        messageChannel.emit(message)
    }
}
