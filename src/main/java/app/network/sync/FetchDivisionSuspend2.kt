/*
 * Fetches getPlayerLeaders for one season and an optional division, returning the response body or
 * null.
 */
package app.network.sync

import com.selterex.domain.model.league.CollegeDivision

class FetchDivisionSuspend2(
    private val host: ScheduleApiHost,
    private val season: Int,
    private val division: CollegeDivision?,
) {
    /**
     * With no division, a null key is passed to the service.
     */
    suspend operator fun invoke(): PlayerLeadersResponse? =
        host.api.getPlayerLeaders(season, division?.key).body()
}
