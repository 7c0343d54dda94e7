/*
 * Loads a team's stored roster: looks up the repository cache by team id, decodes any row found
 * with the repository's parser on the IO dispatcher, and returns null without a row.
 */
package app.codec

import com.selterex.domain.response.RosterResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TeamRosterFetcher(
    val repository: RosterRepository,
    val teamId: String
) : suspend () -> RosterResponse? {
    override suspend operator fun invoke(): RosterResponse? {
        return repository.cache.queryAll(teamId)?.let { entity ->
            withContext(Dispatchers.IO) {
                RosterDecoder(
                    repository.parser,
                    entity
                )()
            }
        }
    }
}
