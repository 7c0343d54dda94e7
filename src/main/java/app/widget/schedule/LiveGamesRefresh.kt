/*
 * Records whether a tournament exists before the favorites check. Then, only with favorite teams,
 * it publishes freshly fetched games and launches a LiveUpdateCoroutine on the model.
 */
package app.widget.schedule

import app.logging.logMessage
import app.logging.logger
import kotlinx.coroutines.launch

internal class LiveGamesRefresh(
  private val model: ScheduleWidgetUpdater,
) {
  suspend fun run() {
    model.lastInitialization = model.leagueRepository.hasCbbTournament()
    if (!model.hasFavoriteTeams()) return

    model.updateGames(model.fetchSchedule())
    model.logger().logMessage("fetchLiveGames")

    model.launch {
      LiveUpdateCoroutine(model, this).run()
    }
  }
}
