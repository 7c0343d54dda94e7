/*
 * Deletes the season's games on the API's dispatcher, then reloads teams by id only after the
 * delete finishes.
 */
package app.codec

import app.database.GameDeleteByLeagueIdViaTeamContinuation
import kotlinx.coroutines.withContext

class SeasonRefresher(private val state: TeamRepository, private val seasonId: Int) {
    suspend fun refresh() {
        withContext(state.api.dispatcher) { GameDeleteByLeagueIdViaTeamContinuation(state.api, seasonId, null)() }
        state.loadTeamsById()
    }
}
