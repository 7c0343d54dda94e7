/*
 * Requests standings for one season and returns the response body.
 */
package app.network.sync

class FetchSeasonSuspend(private val repository: TeamApiHost, private val seasonId: Int) {
    suspend operator fun invoke() = repository.api.getStandings(seasonId).body()
}
