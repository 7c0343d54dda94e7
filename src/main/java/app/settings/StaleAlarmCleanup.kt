/*
 * Loads saved alarms, looks up the game behind each game alarm, and deletes the stale ones in a
 * single call. Any failure is logged, and the completion message is logged whether or not deletion
 * ran.
 */
package app.settings

import app.codec.invoke
import app.database.AlarmDeleteByKeysContinuation
import app.database.AlarmLoader
import app.logging.i
import app.logging.log
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.isCancelled
import com.selterex.domain.model.game.isCompleteOrForfeit
import com.selterex.domain.model.game.startDay
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

class StaleAlarmCleanup(private val cleaner: GameShortcutObserver) {

    internal suspend fun run(scope: CoroutineScope) {

        val source = cleaner.shortcutSource

        val existingAlarms = AlarmLoader(source).load()

        // With no alarms saved, the method returns before logging the completion message.
        if (existingAlarms.isEmpty()) {

            return
        }

        try {

            // Example: run on day 10, the threshold is day 9, so a game that started on day 8 can
            // qualify but one that started on day 9 cannot, because isBefore is strict.
            val thresholdDate = LocalDate.now().minusDays(1)

            // Alarm keys that are not game alarms are never deleted here.
            val gameAlarmKeys = existingAlarms.keys.filterIsInstance<AlarmKey.GameAlarm>()

            // An alarm is stale when its game is gone, or it ended or was cancelled before yesterday.
            val staleAlarmKeys =
                gameAlarmKeys.filter { alarmKey ->

                    val game: Game? = cleaner.gameRepository.fetchLeague(alarmKey.gameId)

                    // && binds tighter than ||, so a missing game makes its alarm stale whatever
                    // the date.
                    game == null || game.startDay.isBefore(thresholdDate) && (game.isCompleteOrForfeit || game.isCancelled)
                }

            if (staleAlarmKeys.isNotEmpty()) {

                AlarmDeleteByKeysContinuation(source, staleAlarmKeys.toSet(), null)()
            }
        } catch (throwable: Throwable) {

            // A failure during any lookup skips deletion entirely; the error is logged and run
            // still finishes normally.
            scope.log(2, null, throwable)
        }

        scope.i { "alarms cleaned" }
    }
}
