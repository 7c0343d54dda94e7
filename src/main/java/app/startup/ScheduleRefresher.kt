/*
 * Refreshes the calendar repository; ScheduleTask launches it as a background job.
 */
package app.startup

class ScheduleRefresher(private val repository: ScheduleSyncObserver) {
    suspend fun run() =
        repository.calendarRepository.refresh()
}
