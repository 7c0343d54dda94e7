package app.codec

import app.database.GameStore
import app.storage.LocalStore
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Repository for persisting and managing the user's schedule filters.
 *
 * Filters are loaded from and saved to local storage using the same
 * [GameStore]/[LocalStore] infrastructure as the rest of the app.
 *
 * Expose [filters] as a [StateFlow] so any screen can react to changes.
 */
class ScheduleFiltersRepository(val store: GameStore, val cache: LocalStore) {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Holds empty filters until loadFilters finds saved ones.
     */
    val filtersState = MutableStateFlow(ScheduleFilters.Empty)
    /**
     * This is a read-only view. Writes go through filtersState.
     */
    val filters: StateFlow<ScheduleFilters> = filtersState.asStateFlow()

    /** Current value snapshot. */
    fun currentFilters(): ScheduleFilters = filtersState.value

    /**
     * Load saved filters from local storage.
     */
    suspend fun loadFilters() {
        // The continuation switches to IO again for decoding, which is the same dispatcher as this
        // one.
        withContext(dispatcher) {
            LoadFiltersContinuation(this@ScheduleFiltersRepository).invoke()
        }
    }

    /**
     * Update and persist filters.
     * Keeps [filters] in sync and writes to local storage,
     * removing the stored filters when none are active.
     */
    suspend fun updateFilters(f: ScheduleFilters) {
        // The state update, and the storage write or removal, all happen inside this dispatcher
        // switch.
        withContext(dispatcher) {
            ApplyFiltersContinuation(this@ScheduleFiltersRepository, f).invoke()
        }
    }
}
