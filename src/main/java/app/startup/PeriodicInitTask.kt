/*
 * Runs one schedule refresh. It asks the remote source whether it is blocked and passes blocked ||
 * firstLoad to refreshSchedules, logging the same combined flag.
 */
package app.startup

import app.logging.Log2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class PeriodicInitTask(
    private val model: app.startup.ScheduleSyncObserver,
    private val firstLoad: Boolean,
) {
    /**
     * Failures are logged and set the state to Failed instead of propagating; the caller's own
     * cancellation goes on.
     */
    suspend operator fun invoke(scope: CoroutineScope) = runCatching {
        val blocked = model.remoteSource.isBlocked()
        // For example, firstLoad true gives true whatever isBlocked returns. A resume that is not
        // blocked gives false.
        model.scheduleScope.refreshSchedules(blocked || firstLoad)
        Log2.debug(
            Log2.tag(scope),
            "periodic tasks done, blocked? ${blocked || firstLoad}"
        )
    }.getOrElse { err ->
        if (err is CancellationException) currentCoroutineContext().ensureActive()
        Log2.logException(
            "initializePeriodically",
            err,
            Log2.tag(scope),
            true
        )
        // Failed replaces the current state, and the call still returns normally.
        model.stateFlow.value = app.startup.Failed(err)
    }
}
