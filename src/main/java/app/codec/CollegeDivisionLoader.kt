/*
 * Runs the division fetch for one league and college division on the stats source's dispatcher,
 * and returns its Err2-wrapped list of stats aggregates to the suspending caller.
 */
package app.codec

import app.network.sync.FetchDivisionSuspend2
import com.selterex.domain.model.league.CollegeDivision
import kotlinx.coroutines.withContext

class CollegeDivisionLoader(
    private val repository: PlayerLeadersRepository,
    private val leagueId: Int,
    private val division: CollegeDivision
) {
    suspend fun load(): Err2<List<StatsAggregate>> {
        return withContext(repository.statsSource.dispatcher) {
            FetchDivisionSuspend2(repository.statsSource, leagueId, division)
        }
    }
}
