/*
 * Runs the schedule part of startup. It loads leagues, stores the remote source's result in the
 * shared reference, launches notification setup in the background, and then refreshes the calendar
 * either inline or in the background.
 */
package app.startup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selterex.domain.model.app.hasWeeklySchedule
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.logDebug
import app.logging.logTag

class ScheduleTask(
    private val repository: ScheduleSyncObserver,
    private val result: Ref.ObjectRef<Boolean>,
    private val lifecycleOwner: LifecycleOwner
) {
    suspend fun run(scope: CoroutineScope) {
        val start = System.currentTimeMillis()
        repository.leagueRepository.load()
        // The caller reads this boolean through the shared reference after run returns.
        result.element = repository.remoteSource.run()
        // Notification channels are set up in the background
        lifecycleOwner.lifecycleScope.launch(repository.ioDispatcher) {
            NotificationChannelSetup(repository).run()
        }
        // With a weekly schedule the refresh is awaited, otherwise it runs in the background
        if (repository.appInfo.app.hasWeeklySchedule) {
            repository.calendarRepository.refresh()
        } else {
            lifecycleOwner.lifecycleScope.launch(repository.ioDispatcher) {
                ScheduleRefresher(repository).run()
            }
        }
        // Jobs launched in the background are not included here, so without a weekly schedule the
        // duration covers only leagues and the remote source.
        val duration = System.currentTimeMillis() - start
        logDebug(logTag(scope), "scheduleTask in $duration ms")
    }
}
