/*
 * Requests a season schedule, optionally for one team key, and returns the response body.
 */
package app.network.sync

class FetchEndpointSuspend(private val repository: ScoresApiClient, private val seasonId: Int, private val teamKey: String?) {
    suspend operator fun invoke() = repository.api.getSeasonSchedule(seasonId, teamKey).body()
}
