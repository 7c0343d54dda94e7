/*
 * Rebuilds the schedule for the view model's team: it finds the team, loads that team's games on
 * the game store's dispatcher, reads the saved schedule type on the settings dispatcher, then
 * builds calendar month items or list game items from the same games.
 */
package app.schedule

import kotlinx.coroutines.CoroutineScope as y_2
import kotlinx.coroutines.withContext
import com.selterex.domain.model.config.TeamScheduleType
import app.codec.LeagueScheduleLoader

class ScheduleUpdateContinuation(
    val viewModel: TeamScheduleViewModel
) : suspend (y_2) -> Unit {

    override suspend fun invoke(scope: y_2) {
        val teamId = viewModel.teamId
        // An unknown team id ends the block without loading or building anything.
        val team = viewModel.teamRepository.findTeamById(teamId) ?: return
        val gameRepository = viewModel.scheduleProvider.store
        val items = withContext(gameRepository.dispatcher) { LeagueScheduleLoader(gameRepository, teamId).load() }
        val settingsStore = viewModel.settingsStore
        val type: TeamScheduleType = withContext(settingsStore.dispatcher) { settingsStore.loadTeamScheduleType() }
        when (type) {
            TeamScheduleType.Calendar -> viewModel.buildMonthItems(team, items)
            TeamScheduleType.List -> viewModel.buildGameItems(team, items)
        }
    }

}
