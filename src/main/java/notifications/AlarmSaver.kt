/*
 * Saves the edited alarm settings. It checks connectivity, builds an Alarm from the current UI
 * state, and classifies the change as unchanged, an update or a removal. It then sends the alarm
 * through the alarm notifier and logs an analytics event. Team and game ids come from the alarm
 * key or from the loaded game.
 */
package notifications

import com.selterex.domain.model.alarm.Alarm
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.model.alarm.AlarmMessage
import com.selterex.domain.model.alarm.hasAnyNotification
import com.sports.schedules.scores.basketball.women.wnba.R
import events.AlarmAnalyticsEvent

internal class AlarmSaver(private val viewModel: AlarmEditViewModel) {

    suspend fun save() {
        // When offline, the method shows a message and stops, so nothing is sent or logged.
        if (!viewModel.networkMonitor.connectivityState.hasInternet()) {
            viewModel.connectivityNotifier.showResourceMessage(R.string.notification_save_offline)
            return
        }
        val awayTeamId: Int?
        val homeTeamId: Int?
        val scoreSometimes: Int?
        val alarmKey = viewModel.alarmKey
        // A team alarm puts its team in the away slot and leaves home null; a game alarm takes
        // both ids from the loaded game, so both are null if no game was loaded.
        awayTeamId = when (alarmKey) {
            is AlarmKey.GameAlarm -> viewModel.game?.awayId
            is AlarmKey.TeamAlarm -> alarmKey.teamId
        }
        homeTeamId = when (alarmKey) {
            is AlarmKey.GameAlarm -> viewModel.game?.homeId
            is AlarmKey.TeamAlarm -> null
        }
        val options = viewModel.uiState.value
        // The selected start option's value is kept only while the game-start toggle is on;
        // otherwise it is null.
        scoreSometimes = if (options.hasGameStartNotification) options.gameStartOption.value else null
        val alarm = Alarm(
            scoreSometimes,
            options.hasScoreNotification,
            options.hasGameEndNotification,
            options.hasPeriodEndNotification,
            options.hasPeriodStartNotification,
            options.hasOvertimeNotification,
            options.hasCloseGameNotification,
            false,
            options.hasRedZoneNotification,
            options.hasPenaltyNotification,
        )
        // A match with the stored alarm means Unchanged. Otherwise the type is Remove when every
        // toggle is off; if only the score toggle is on, noAlarms is false and Update is sent.
        val alarmMessage = if (alarm == viewModel.alarm) {
            AlarmMessage(
                AlarmMessage.Type.Unchanged,
                awayTeamId,
                homeTeamId,
            )
        } else {
            val noAlarms = !viewModel.uiState.value.hasGameStartNotification &&
                !viewModel.uiState.value.hasScoreNotification &&
                !viewModel.uiState.value.hasGameEndNotification &&
                !viewModel.uiState.value.hasPeriodEndNotification &&
                !viewModel.uiState.value.hasOvertimeNotification &&
                !viewModel.uiState.value.hasCloseGameNotification &&
                !viewModel.uiState.value.hasRedZoneNotification &&
                !viewModel.uiState.value.hasPeriodStartNotification &&
                !viewModel.uiState.value.hasPenaltyNotification
            AlarmMessage(
                if (noAlarms) AlarmMessage.Type.Remove else AlarmMessage.Type.Update,
                awayTeamId,
                homeTeamId,
            )
        }
        viewModel.alarmNotifier.sendAlarms(alarm, viewModel.forceNotify, alarmKey, alarmMessage)
        val game = viewModel.game
        val team = viewModel.team
        val hasAlarm = alarm.hasAnyNotification
        // A game takes precedence over a team when both are set, and neither gives an empty type.
        val entityType = when {
            game != null -> "Game"
            team != null -> "Team"
            else -> ""
        }
        val scopeName = viewModel.owner?.name ?: ""
        viewModel.analytics.dispatchEvent(
            AlarmAnalyticsEvent.ALARM,
            mapOf("screen" to scopeName, "type" to entityType, "has_alarm" to hasAlarm)
        )
    }
}
