/*
 * Acts as a suspend function value that callers invoke directly; the result is whatever the job's
 * find call returns, typed as Any?.
 */
package app.codec

import app.database.FindNextGameStartJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Runs [FindNextGameStartJob] on the game store's dispatcher. */
class LegendWarmup(private val repository: GameRepository) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val store = repository.scope
        return withContext(store.dispatcher) { FindNextGameStartJob(store).find() }
    }
}
