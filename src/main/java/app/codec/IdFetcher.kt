/*
 * Runs FetchGameSuspend for the league id on the API client's dispatcher and returns its untyped
 * result.
 */
package app.codec

import app.network.sync.FetchGameSuspend
import kotlinx.coroutines.withContext

class IdFetcher(private val owner: SyncContext, private val leagueId: Int) {

    suspend operator fun invoke(): Any? {
        val api = owner.leagueApi
        return withContext(api.dispatcher) { FetchGameSuspend(api, leagueId)() }
    }
}
