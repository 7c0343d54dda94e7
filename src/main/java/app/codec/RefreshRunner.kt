/*
 * Runs the team delete-all continuation on the API's dispatcher and suspends until it finishes.
 */
package app.codec

import app.database.TeamDeleteAllContinuation
import kotlinx.coroutines.withContext

class RefreshRunner(private val syncer: TeamRepository) {
    suspend fun run() {
        withContext(syncer.api.dispatcher) { TeamDeleteAllContinuation(syncer.api).invoke() }
    }
}
