/*
 * Runs one update pass for the widget and returns at once when none are placed. Otherwise it
 * fetches the schedule. Only while sync is idle does it push the games to the widget and start a
 * background live-games refresh. It then replaces the pending update alarm with a new one. That
 * alarm uses the live interval when any game is active or frequent updates are on, and the normal
 * refresh interval otherwise.
 */
package app.widget.schedule

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import app.date.isPast
import app.logging.debug
import app.logging.logger
import app.sync.SyncProgress
import instants.minus
import com.selterex.app.widget.ScoresWidgetReceiver
import com.selterex.domain.model.game.isCompleteCancelledPostponedOrForfeit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Refreshes the widget's games and schedules the next widget update alarm.
 */
class WidgetUpdateAction(
    private val widget: ScoresGlanceWidgetHolder,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!widget.hasWidgets()) {
            return
        }
        scope.logger().debug("updateWidget")
        val games = widget.fetchSchedule()
        // A game is active when it is not complete, cancelled, postponed or forfeit and its start
        // minus refreshInterval is already past; with a 30-minute interval, a game starting in 20
        // minutes counts.
        val hasActiveGames = games.any { game ->
            !game.isCompleteCancelledPostponedOrForfeit && (game.start - widget.refreshInterval).isPast()
        }
        val syncManager = widget.syncManager
        scope.logger().debug("progress=${syncManager.progress.value}")
        // During a sync the shown games are not updated and no live refresh starts, but the alarm
        // below is still rescheduled.
        if (syncManager.progress.value == SyncProgress.Idle) {
            widget.updateGames(games)

            // fetch live games
            widget.logger().debug("fetchLiveGames")
            // Launched on the holder's own scope, so this method does not wait for the live
            // refresh.
            widget.launch { LiveGamesRefresh(widget).run() }
        }

        // set the widget alarm; active games or frequent updates use the live interval
        val interval = if (!hasActiveGames && !widget.frequentUpdates) {
            widget.refreshInterval
        } else {
            widget.liveRefreshInterval
        }
        val alarmManager = widget.alarmManager
        val context = widget.context
        val cancelIntent = Intent(context, ScoresWidgetReceiver::class.java)
        cancelIntent.action = "com.selterex.intent.action.UPDATE_SCORES_WIDGET"
        // This PendingIntent matches the one set below (request code 0, same action and receiver),
        // so cancelling drops any earlier alarm and only one stays pending.
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0, cancelIntent, PendingIntent.FLAG_IMMUTABLE))
        widget.logger().debug("setWidgetAlarm, interval = ${interval.inWholeMinutes} minutes")
        val currentTimeMillis = System.currentTimeMillis()
        // Wall-clock now plus the interval; a 5-minute interval gives now + 300000 ms.
        val triggerAtMillis = interval.inWholeMilliseconds + currentTimeMillis
        val intent = Intent(context, ScoresWidgetReceiver::class.java)
        intent.action = "com.selterex.intent.action.UPDATE_SCORES_WIDGET"
        val broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // RTC does not wake a sleeping device, so the update may arrive later than
        // triggerAtMillis.
        widget.alarmManager.set(AlarmManager.RTC, triggerAtMillis, broadcast)
    }
}
