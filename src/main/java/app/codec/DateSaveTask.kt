package app.codec

import kotlinx.coroutines.withContext
import app.database.StartTimesOnDateQuery
import java.time.LocalDate

class DateSaveTask(
    private val repository: GameRepository,
    private val date: LocalDate
) {
    suspend operator fun invoke(): Any? {
        // Runs the start-times query on repository.scope's dispatcher and returns its result.
        return withContext(repository.scope.dispatcher, StartTimesOnDateQuery(repository.scope, date))
    }
}
