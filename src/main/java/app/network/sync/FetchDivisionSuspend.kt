/*
 * Requests team stats for a season and division key, null when no division is given, and returns
 * the response body.
 */
package app.network.sync

import com.selterex.domain.model.league.CollegeDivision

class FetchDivisionSuspend(private val repository: RosterDataSource, private val seasonId: Int, private val division: CollegeDivision?) {
    suspend operator fun invoke() = repository.repository.getTeamStats(seasonId, division?.key).body()
}
