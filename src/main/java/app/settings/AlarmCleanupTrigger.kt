/*
 * Runs the stale-alarm cleanup on the observer's dispatcher, handing the switched coroutine scope
 * to it for logging.
 */
package app.settings

import kotlinx.coroutines.withContext

class AlarmCleanupTrigger(private val cleaner: GameShortcutObserver) {

    internal suspend fun run() {

        withContext(cleaner.dispatcher) { StaleAlarmCleanup(cleaner).run(this) }
    }
}
