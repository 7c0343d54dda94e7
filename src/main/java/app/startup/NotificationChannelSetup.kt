/*
 * Sets up notifications at startup. It first loads teams by id, then creates or updates the
 * general high-importance channel. If any favorites exist, it updates the team channels. Finally,
 * it subscribes to favorites settings so that later changes reach the change handler. That
 * subscription is launched in the background scope and keeps running after this suspend call
 * returns.
 */
package app.startup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import app.notifications.FavoritesChangeHandler
import app.notifications.TeamNotifier
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NotificationChannelSetup(private val repository: ScheduleSyncObserver) {
    suspend fun run() {
        repository.teamRepository.loadTeamsById()
        // General notification channel; its name depends on whether other channels exist
        val android = repository.pushNotificationServiceProvider
        val manager = android.notificationManager
        // The channel count is read before this call creates or updates the general channel. With
        // zero or one existing channel the plain name is used; with two or more, the
        // multiple-channel name.
        val name = if (manager.notificationChannels.size > 1) {
            android.context.getString(R.string.channel_general_multiple_name)
        } else {
            android.context.getString(R.string.channel_general_name)
        }
        val channel = NotificationChannel(
            "chn_general", name, NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableVibration(true)
            vibrationPattern = TeamNotifier.DEFAULT_VIBRATION_PATTERN
            enableLights(true)
            lightColor = Color.GREEN
            description = android.context.getString(R.string.channel_general_desc)
        }
        manager.createNotificationChannel(channel)
        // With no favorites, team channels are not touched here; the settings subscription below
        // still reacts to later changes.
        if (android.teamFavoritesProvider.favoriteIds.isNotEmpty()) {
            android.updateTeamNotificationChannels()
        }
        // Keeps reacting to later changes of the favorites settings
        android.teamFavoritesProvider.settings
            .onEach(FavoritesChangeHandler(android))
            .launchIn(android.backgroundScope)
    }
}
