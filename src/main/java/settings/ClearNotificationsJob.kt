/*
 * Clears the alarm cache and the push token, then shows one message: success if the cache was
 * cleared, otherwise an offline or a general error message.
 */
package settings

import com.sports.schedules.scores.basketball.women.wnba.R

internal class ClearNotificationsJob(
    private val viewModel: SettingsViewModel
) {

    suspend fun run() {
        val cleared = viewModel.alarmRepository.clearCache()
        viewModel.pushTokenRepository.clearToken()
        viewModel.messaging.showResourceMessage(
            when {
                cleared -> R.string.notifications_cleared
                !viewModel.connectivityState.hasInternet() -> R.string.notification_clear_offline
                else -> R.string.notification_clear_error
            }
        )
    }
}
