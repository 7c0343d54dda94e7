/*
 * Loads the game for a game alarm into the view model, falls back to a team alarm when no game
 * alarm is set, and then publishes the resulting notification state.
 */
package notifications

import com.selterex.domain.model.alarm.AlarmKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class AlarmGameLoader(private val viewModel: AlarmEditViewModel) {

    suspend fun load(scope: CoroutineScope) {
        // The cast throws unless alarmKey is a GameAlarm, so load must only be called for game
        // alarms.
        val gameId = (viewModel.alarmKey as AlarmKey.GameAlarm).gameId
        viewModel.game = viewModel.gameRepository.fetchLeague(gameId)
        if (viewModel.alarm == null) {
            // Without a game alarm, start from the home team's alarm, else the away team's.
            viewModel.game?.let { loadedGame ->
                var alarm = viewModel.alarmNotifier.getAlarm(AlarmKey.TeamAlarm(loadedGame.homeId))
                if (alarm == null) {
                    alarm = viewModel.alarmNotifier.getAlarm(AlarmKey.TeamAlarm(loadedGame.awayId))
                }
                if (alarm != null) {
                    viewModel.alarm = alarm
                }
            }
        }
        // The state is published only while the caller's scope is still active.
        if (scope.isActive) {
            viewModel.stateFlow.value = viewModel.notificationState()
        }
    }
}
