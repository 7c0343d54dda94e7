/*
 * Calls the observer's initialize with firstLoad set to true and the held lifecycle owner, and
 * adds no work of its own.
 */
package app.startup

import androidx.lifecycle.LifecycleOwner

/**
 * Runs app initialization for the first load
 */
class ForegroundSyncTask(
    private val model: app.startup.ScheduleSyncObserver,
    private val lifecycleOwner: LifecycleOwner,
) {
    suspend operator fun invoke() {
        model.initialize(
            firstLoad = true,
            owner = lifecycleOwner,
        )
    }
}
