/*
 * Calls getTeamRecords on the host's api and returns its result unchanged.
 */
package app.network.sync

class FetchAllSuspend(private val repository: ScheduleApiHost) {
    suspend operator fun invoke() = repository.api.getTeamRecords()
}
