/*
 * Reads the JSON stored under schedule-filters, decodes it on the IO dispatcher, and publishes it
 * to the filter state only when decoding succeeds.
 */
package app.codec

import com.selterex.domain.model.schedule.filter.ScheduleFilters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the saved schedule filters and publishes them when they decode.
 */
class LoadFiltersContinuation(
    private val r: ScheduleFiltersRepository
) {

    suspend fun invoke(): Unit {
        val json = r.store.queryAll("schedule-filters") ?: return Unit
        val cache = r.cache
        val filters = withContext(Dispatchers.IO) {
            cache.decode<ScheduleFilters>(json)
        }
        // If nothing is stored or decoding fails, the state stays as it was.
        if (filters != null) {
            r.filtersState.value = filters
        }
        return Unit
    }

}
