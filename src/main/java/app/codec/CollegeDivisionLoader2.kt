/*
 * Asks the repository's API for one college division of a league and returns the untyped result.
 */
package app.codec

import com.selterex.domain.model.league.CollegeDivision

class CollegeDivisionLoader2(
    private val loader: TeamStatsRepository, private val leagueId: Int, private val division: CollegeDivision
) {
    suspend operator fun invoke(): Any? {
        return loader.api.fetchDivision(leagueId, division)
    }
}
