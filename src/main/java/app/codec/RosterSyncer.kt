/*
 * Writes the teams on the API's dispatcher, then runs the season sync on the repository's
 * dispatcher.
 */
package app.codec

import app.database.TeamWriter
import com.selterex.domain.model.team.Team as TeamData
import kotlinx.coroutines.withContext

class RosterSyncer(private val items: List<TeamData>, private val syncer: TeamRepository) {
    suspend fun sync() {
        // An empty list skips both the write and the sync.
        if (items.isEmpty()) return
        withContext(syncer.api.dispatcher) { TeamWriter(syncer.api, items).write() }
        withContext(syncer.dispatcher) { SeasonSyncRunner(syncer).run() }
    }
}
