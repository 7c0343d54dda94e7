/*
 * Loads player details and writes the outcome into the view model's state. The fetch runs on the
 * repository's dispatcher. A response goes to handleResponse. A null response leaves existing data
 * alone when a first name is already known; otherwise it sets the empty-details message and
 * launches the offline check. After either outcome, isLoading is set to false.
 */
package app.player

import com.selterex.domain.model.player.details.PlayerDetailResponse
import com.selterex.domain.model.team.Team
import com.sports.schedules.scores.basketball.women.wnba.R

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


class PlayerDetailsLoader(private val viewModel: PlayerDetailViewModel, private val team: Team) {
    suspend fun run() {
        // The fetch is keyed by the team's league id and the view model's player id.
        val response: PlayerDetailResponse? = withContext(viewModel.playerDetailsRepository.dispatcher) {
            viewModel.playerDetailsRepository.fetchPlayerDetails(team.leagueId, viewModel.playerId)
        }
        if (response == null) {
            val firstName = viewModel.mutableDetailState.value?.firstName
            // A null or blank first name means no earlier data exists. If the whole state is null,
            // let yields null, so the state stays null and only the collector is launched.
            if (firstName.isNullOrBlank()) {
                viewModel.mutableDetailState.value = viewModel.mutableDetailState.value?.let {
                    // Every field is copied unchanged, in constructor order, except the message
                    // resource, which becomes player_details_empty.
                    PlayerDetailState(
                        it.firstName,
                        it.lastName,
                        it.headshot,
                        it.position,
                        it.jersey,
                        it.currentTeam,
                        it.active,
                        it.summaryType,
                        it.bioStats,
                        it.headerStats,
                        it.tabs,
                        it.tabsData,
                        R.string.player_details_empty,
                        it.teamColor
                    )
                }
                // Launched on its own in viewModelScope, so run does not wait for the offline
                // check.
                viewModel.viewModelScope.launch {
                    PlayerDetailsCollector(viewModel).run()
                }
            }
        } else {
            viewModel.handleResponse(response)
        }
        // copy keeps the other load fields; if the fetch throws, this line is never reached and
        // isLoading is left as it was.
        viewModel.mutableLoadState.value = viewModel.mutableLoadState.value.copy(isLoading = false)
    }

    companion object {
        suspend fun load(viewModel: PlayerDetailViewModel, team: Team) = PlayerDetailsLoader(viewModel, team).run()
    }
}
