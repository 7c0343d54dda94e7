/*
 * Runs three startup configuration steps in order inside one suspend call and logs their combined
 * wall-clock time in milliseconds.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope
import app.logging.logDebug
import app.logging.logTag

class ConfigLoader(private val appRepository: ScheduleSyncObserver) {
    suspend fun run(scope: CoroutineScope) {
        val start = System.currentTimeMillis()
        appRepository.logIdProvider.refreshCount()
        // The update object is built and invoked at once and is not kept.
        app.settings.RunThreeStepUpdate(appRepository.migrationProvider)()
        appRepository.appConfig.run()
        val duration = System.currentTimeMillis() - start
        logDebug(logTag(scope), "configTask in $duration ms")
    }
}
