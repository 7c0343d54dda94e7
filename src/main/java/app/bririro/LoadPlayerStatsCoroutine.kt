/*
 * Handles a player stats result. On success it passes the data to the view model's player leader
 * loader. On failure it logs the error and, only when no items are shown yet, switches the state
 * to the player-empty message.
 */
package app.bririro

import app.logging.Log2
import com.selterex.domain.model.stats.leader.PlayerBririRo
import com.sports.schedules.scores.basketball.women.wnba.R

internal class LoadPlayerStatsCoroutine(private val viewModel: BririRoViewModel) {
    suspend fun run(result: Result<PlayerBririRo>) {
        val data = result.getOrNull()
        val error = result.exceptionOrNull()
        if (error == null) {
            viewModel.loadPlayerLeaders(data as PlayerBririRo)
        } else {
            Log2.log(4, "onPlayerStatsFailed", error, Log2.tagOf(viewModel))
            // Items already on screen stay after a failed load, so the empty message only ever
            // replaces an empty list.
            if (viewModel.uiState.value.items
                    .isEmpty()
            ) {
                viewModel._state.value =
                    viewModel._state.value.copy(emptyState = R.string.stat_leaders_player_empty)
                viewModel.messaging.update()
            }
        }
    }
}
