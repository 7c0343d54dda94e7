/*
 * Calls getPlayerStats with the stored id and returns the decoded body, or null when the response
 * is unsuccessful.
 */
package app.network.sync

class FetchCollegeSuspend(private val host: ScheduleApiHost, private val collegeId: Int) {
    suspend operator fun invoke(): UserResponse? =
        host.api.getPlayerStats(collegeId).body()
}
