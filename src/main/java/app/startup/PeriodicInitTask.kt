package app.startup

import app.logging.Log2
import kotlinx.coroutines.CoroutineScope

class PeriodicInitTask(
    private val model: app.startup.ScheduleSyncObserver,
    private val firstLoad: Boolean,
) {
    /**
     * Failures are logged and set the state to Failed instead of propagating.
     */
    suspend operator fun invoke(scope: CoroutineScope) = runCatching {
        val blocked = model.remoteSource.isBlocked()
        // A completed first load requests the same refresh mode as a blocked remote source.
        model.scheduleScope.refreshSchedules(blocked || firstLoad)
        Log2.debug(
            Log2.tag(scope),
            "periodic tasks done, blocked? ${blocked || firstLoad}"
        )
    }.getOrElse { err ->
        Log2.logException(
            "initializePeriodically",
            err,
            Log2.tag(scope),
            true
        )
        model.stateFlow.value = app.startup.Failed(err)
    }
}
