/*
 * Reads a team's cached entry and decodes it into season stats on the IO dispatcher, returning
 * null when nothing is cached.
 */
package app.codec

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TeamStatsFetchTask(
    private val owner: TeamStatsRepository,
    private val teamKey: String
) {
    suspend operator fun invoke(): Any? {
        val api = owner.gateway

        val cached = owner.cache.read(teamKey) ?: return null
        return withContext(Dispatchers.IO) { TeamSeasonStatsDecoder(api, cached)() }
    }
}
