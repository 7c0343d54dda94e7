/*
 * Runs one throttled live-score pass. It is skipped when the throttle is already marked or there
 * is no internet, and it refetches the schedule only if collectLiveGames returns true.
 */
package app.widget.schedule

import app.logging.logger
import app.logging.ErrorLevel
import app.util.mark
import app.util.isNotEmpty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class LiveUpdateCoroutine(
  private val model: ScheduleWidgetUpdater,
  private val scope: CoroutineScope,
) {
  suspend fun run() {
    if (model.throttle.isNotEmpty()) return
    if (!model.connectivityState.hasInternet()) return
    model.throttle.mark()
    try {
      if (model.scheduleProvider.gameRepository.collectLiveGames()) {
        model.updateGames(model.fetchSchedule())
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      scope.logger().log(ErrorLevel, "live updates in widget", e)
    }
  }
}
