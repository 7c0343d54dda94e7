/*
 * Acts as a suspend function value; invoking it takes the store from the repository's scope
 * property and returns the job's count result as Any?.
 */
package app.codec

import app.database.CountActiveGamesJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Runs [CountActiveGamesJob] on the game store's dispatcher. */
class StandingsWarmup(private val repository: GameRepository) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val store = repository.scope
        return withContext(store.dispatcher) { CountActiveGamesJob(store).count() }
    }
}
