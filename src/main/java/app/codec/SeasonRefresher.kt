package app.codec

import app.database.SeasonWriter
import kotlinx.coroutines.withContext

class SeasonRefresher(private val state: TeamRepository, private val seasonId: Int) {
    suspend fun refresh() {
        withContext(state.api.dispatcher) { SeasonWriter(state.api, seasonId).invoke() }
        // Reloads teams by id only after the season write completes.
        state.loadTeamsById()
    }
}
