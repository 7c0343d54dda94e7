/*
 * Runs one initialization pass and records its progress in the observer's shared state flow:
 * Started before any work and Done as the last step. A first load runs InitialLoadTask on the IO
 * dispatcher and then PeriodicInitTask. A later pass runs only PeriodicInitTask, and only when the
 * configuration cache reports expiry.
 */
package app.startup

import androidx.lifecycle.LifecycleOwner
import app.logging.Log2
import android.os.Process
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class AppInitializationTask(
    private val model: app.startup.ScheduleSyncObserver,
    private val firstLoad: Boolean,
    private val lifecycleOwner: LifecycleOwner,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The state is read before Started is written, so a second call made while a pass is still
        // marked Started returns without doing any work.
        if (model.state.value == app.startup.InitializationState.Started) {
            Log2.debug(
                Log2.tag(scope),
                "AppInitialization already started, skipping, firstLoad=$firstLoad"
            )
            return
        }
        model.stateFlow.value = app.startup.InitializationState.Started
        Log2.debug(
            Log2.tag(scope),
            "initialization start, firstLoad=$firstLoad"
        )

        // This is false for a non-first load. Otherwise it is InitialLoadTask's result, which is
        // also true when that load failed.
        val firstLoadCompleted = when {
            !firstLoad -> false
            // A supervisor scope, so a failed step reaches InitialLoadTask's handler instead of
            // cancelling this run.
            else -> withContext(model.ioDispatcher) {
                supervisorScope { app.startup.InitialLoadTask(model, lifecycleOwner).invoke(this) }
            }.also {
                Log2.debug(Log2.tag(scope), "first load initialization complete")
            }
        }

        when {
            // A first load always refreshes. A resume refreshes only when the cache says it is
            // expired.
            firstLoad || model.configuration.cache.isExpired("") ->
                withContext(model.ioDispatcher) {
                    app.startup.PeriodicInitTask(model, firstLoadCompleted).invoke(this)
                }

            else -> Unit
        }
        if (firstLoad) {
            // The elapsed time is measured from the process's start uptime, so it includes process
            // launch as well as this pass.
            Log2.info(
                Log2.tag(scope),
                "[i] First load initialization complete in ${SystemClock.uptimeMillis() - Process.getStartUptimeMillis()} ms",
                true
            )
        } else {
            Log2.info(Log2.tag(scope), "[i] onResume initialization complete", true)
        }
        model.stateFlow.value = app.startup.InitializationState.Done
    }
}
