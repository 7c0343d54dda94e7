package app.scores.util

import app.analytics2.NotificationItem
import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey

/** The alarm as the server's push request lists it: the game or team id, then its settings. */
fun Alarm.toNotificationState(key: AlarmKey) = NotificationItem(
    id = when (key) {
        is AlarmKey.GameAlarm -> key.gameId
        is AlarmKey.TeamAlarm -> key.teamId
    },
    notifications = listOf(gameStart ?: -1) +
        listOf(score, gameEnd, overtime, periodEnd, periodStart, closeGame, leadChange, redZone, penalty)
            .map { if (it) 1 else 0 },
)
