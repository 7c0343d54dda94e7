/*
 * Decodes the cached "team-records" JSON into a map by team id on the IO dispatcher, and puts it
 * in the controller's state flow before the action runs.
 */
package app.codec

import com.selterex.domain.model.team.TeamRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Publishes the team records AddFavoriteAction stored last, then fetches them anew.
 */
class TeamRecordsLoader(private val controller: SyncController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.cache.queryAll("team-records")?.let { json ->
            @Suppress("UNCHECKED_CAST")
            val stored = withContext(Dispatchers.IO) { TeamRecordDecoder(controller.prefs, json, null)() } as Map<Int, TeamRecord>?
            stored?.let { controller.stateFlow.value = it }
        }
        // Runs even when nothing was stored or the decoder gave null.
        AddFavoriteAction(controller)(scope)
    }
}
