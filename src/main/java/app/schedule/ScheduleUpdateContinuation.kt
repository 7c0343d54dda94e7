package app.schedule

import Jb.y_2
import com.selterex.domain.model.config.TeamScheduleType
import app.codec.LeagueScheduleLoader
import settings.ReadScheduleTypeTask

class ScheduleUpdateContinuation(
    val viewModel: TeamScheduleViewModel
) : suspend (y_2) -> Unit {

    override suspend fun invoke(scope: y_2) {
        val teamId = viewModel.teamId
        // Unknown team: returns without loading games or reading settings.
        val team = viewModel.teamRepository.findTeamById(teamId) ?: return
        val gameRepository = viewModel.gameSource.repository
        // Games load on the repository's dispatcher, and the type is then read on the settings
        // dispatcher.
        val items = Jb.B_2.K(gameRepository.dispatcher, LeagueScheduleLoader(gameRepository, teamId, null))
        val settingsStore = viewModel.settingsStore
        val type: TeamScheduleType = Jb.B_2.K(settingsStore.dispatcher, ReadScheduleTypeTask(settingsStore, null))
        // Calendar builds section headers and List builds week rows from the same items.
        when (type) {
            TeamScheduleType.Calendar -> viewModel.addSectionHeader(team, items)
            TeamScheduleType.List -> viewModel.buildWeekRow(team, items)
        }
    }

}
