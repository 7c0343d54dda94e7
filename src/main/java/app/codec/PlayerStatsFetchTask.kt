/*
 * Fetches one player's stats on the API dispatcher and returns an untyped result that the caller
 * casts.
 */
package app.codec

import app.network.sync.FetchCollegeSuspend
import kotlinx.coroutines.withContext

class PlayerStatsFetchTask(
    private val repository: PlayerStatsRepository,
    private val playerId: Int
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        return withContext(api.dispatcher) { FetchCollegeSuspend(api, playerId)() }
    }
}
