/*
 * Refreshes schedules through the repository, passing false and the lifecycle owner.
 */
package app.startup

import androidx.lifecycle.LifecycleOwner

class StartupRefresher(
    private val repository: ScheduleSyncObserver,
    private val lifecycleOwner: LifecycleOwner
) {
    suspend fun run() =
        repository.refreshSchedules(false, lifecycleOwner)
}
