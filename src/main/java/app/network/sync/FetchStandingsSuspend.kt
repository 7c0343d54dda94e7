/*
 * Returns getLegends' result for one season from the roster repository; its type never allows
 * null.
 */
package app.network.sync

class FetchStandingsSuspend(
    private val host: RosterDataSource,
    private val seasonId: Int,
) {
    suspend operator fun invoke(): StandingsResponse =
        host.repository.getLegends(seasonId)
}
