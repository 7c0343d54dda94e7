/*
 * Applies the remote timezone's first value, then refreshes the calendar on each emission in the
 * background scope, returning the cancellable Job.
 */
package app.settings

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SyncRemoteTimezone(private val holder: TimeZoneSettings) {
    suspend operator fun invoke(): Job {
        val serverTz = holder.settingsDataSource.observeRemoteTimezone()
        // Suspends until the first emission; later values only trigger refreshes and are not
        // applied as the zone.
        holder.applyTimeZone(serverTz.first())
        return serverTz
            .onEach { holder.calendarRepository.refresh() }
            .launchIn(holder.backgroundScope)
    }
}
