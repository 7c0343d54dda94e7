package app.codec

import kotlinx.coroutines.withContext

/**
 * Loads the source's data on its store dispatcher and publishes it.
 */
class ReadFiltersContinuation(
    private val r: ScheduleSource
) {

    suspend fun invoke(): Unit {
        val state = r.filters
        val store = r.store
        // Loading runs on the store's dispatcher. The state is assigned back in the caller's
        // context.
        val loaded = withContext(store.dispatcher) {
            store.loadLeague()
        }
        state.value = loaded
        return Unit
    }

}
