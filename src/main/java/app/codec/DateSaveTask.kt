/*
 * Returns the set of start instants stored for one date, running the query on the repository
 * scope's dispatcher.
 */
package app.codec

import kotlinx.coroutines.withContext
import app.database.startTimesOnDateQuery
import java.time.Instant
import java.time.LocalDate

class DateSaveTask(
    private val repository: GameRepository,
    private val date: LocalDate
) {
    suspend operator fun invoke(): Set<Instant> {
        return withContext(repository.scope.dispatcher) { repository.scope.startTimesOnDateQuery(date) }
    }
}
