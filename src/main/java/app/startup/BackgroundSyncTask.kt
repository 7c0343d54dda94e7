/*
 * Calls the observer's initialize with firstLoad set to false and the held lifecycle owner, and
 * adds no work of its own.
 */
package app.startup

import androidx.lifecycle.LifecycleOwner

/**
 * Runs app initialization on resume
 */
class BackgroundSyncTask(
    private val model: app.startup.ScheduleSyncObserver,
    private val lifecycleOwner: LifecycleOwner,
) {
    suspend operator fun invoke() {
        model.initialize(
            firstLoad = false,
            owner = lifecycleOwner,
        )
    }
}
