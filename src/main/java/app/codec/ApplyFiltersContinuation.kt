/*
 * Sets the repository's filter state to f first, then either passes the schedule-filters key to
 * the store's execute when f is empty, or encodes f on the IO dispatcher and commits it under that
 * key.
 */
package app.codec

import com.selterex.domain.model.schedule.filter.ScheduleFilters
import com.selterex.domain.model.schedule.filter.isEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Publishes [f] and persists it, removing the stored filters when [f] is empty.
 */
class ApplyFiltersContinuation(
    private val r: ScheduleFiltersRepository,
    private val f: ScheduleFilters
) {

    suspend fun invoke(): Unit {
        r.filtersState.value = f
        if (f.isEmpty) {
            r.store.execute("schedule-filters")
            return Unit
        }
        val cache = r.cache
        val encoded = withContext(Dispatchers.IO) {
            cache.encode(f)
        }
        // A null encoding skips the commit.
        if (encoded != null) {
            r.store.commit("schedule-filters", encoded)
        }
        return Unit
    }

}
