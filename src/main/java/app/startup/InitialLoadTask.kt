/*
 * Starts alarm setup, the codec load and AppStartupTask concurrently in the caller's scope and
 * waits for all three. Only then does it register a network observer that runs the post-first-load
 * connection handler. It returns whether the codec load completed. Any failure, including a
 * subtask's cancellation, is logged, sets the state to Failed and returns true.
 */
package app.startup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.logging.Log2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Initialize app data on first load
 */
class InitialLoadTask(
    private val model: app.startup.ScheduleSyncObserver,
    private val lifecycleOwner: LifecycleOwner,
) {

    suspend operator fun invoke(scope: CoroutineScope): Boolean = runCatching {
        val db = scope.async {
            initAlarms(model)
        }
        // This is written inside an async child, but it is read only after awaitAll has returned.
        var firstLoadCompleted = false
        awaitAll(
            scope.async {
                firstLoadCompleted = loadFromCodec(model, lifecycleOwner)
            },
            db,
            scope.async {
                app.startup.AppStartupTask(model, lifecycleOwner).invoke(this)
            },
        )
        // The callback runs in the owner's lifecycle scope and is registered only when all three
        // jobs succeed.
        model.connectivityObserver.observeNetwork(lifecycleOwner.lifecycleScope) {
            onConnectedAfterFirstLoad(model, lifecycleOwner)
        }

        firstLoadCompleted
    }.getOrElse { err ->
        // Only the caller's own cancellation goes on; a subtask's ends as a failed load.
        if (err is CancellationException) currentCoroutineContext().ensureActive()
        Log2.logException("initializeOnFirstLoad", err, Log2.tag(scope), true)
        model.stateFlow.value = app.startup.Failed(err)
        // Returning true makes the caller build PeriodicInitTask with firstLoad true. Its refresh
        // then receives blocked || true, which is true.
        true
    }
}
