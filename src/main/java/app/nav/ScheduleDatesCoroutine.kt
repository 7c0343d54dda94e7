/*
 * Suspending function object that runs a DateSaveTask over the repository's store with today's
 * date, converts each result to LocalDateTime and returns them as a set, so duplicates collapse.
 */
package app.nav

import app.codec.DateSaveTask
import com.selterex.domain.util.toLocalDateTime
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope

internal class ScheduleDatesCoroutine(
    private val repository: ScheduleRepository
) : suspend (CoroutineScope) -> Set<LocalDateTime> {

    override suspend fun invoke(scope: CoroutineScope): Set<LocalDateTime> {
        val now = LocalDate.now()
        return DateSaveTask(repository.store, now)().map { it.toLocalDateTime() }.toSet()
    }
}
