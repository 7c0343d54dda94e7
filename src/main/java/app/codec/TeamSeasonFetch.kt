package app.codec

import app.network.sync.FetchGameRangeSuspend
import app.network.sync.ScoresApiHost
import kotlinx.coroutines.withContext

/** Runs [FetchGameRangeSuspend] for [seasonId] and [groupId] on the API host's dispatcher. */
class TeamSeasonFetch(
    private val repository: StandingsRepository,
    private val seasonId: Int,
    private val groupId: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val host: ScoresApiHost = repository.standingsApi
        // Runs on the host's dispatcher, not the caller's; the result is returned untyped.
        return withContext(host.dispatcher) { FetchGameRangeSuspend(host, seasonId, groupId)() }
    }
}
