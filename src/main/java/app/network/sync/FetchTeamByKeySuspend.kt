/*
 * Calls getPlayerDetails with a league id and a team key and returns the raw result.
 */
package app.network.sync

class FetchTeamByKeySuspend(
    private val host: TeamApiHost,
    private val leagueId: Int,
    private val teamKey: String,
) {
    suspend operator fun invoke(): Any? =
        host.api.getPlayerDetails(leagueId, teamKey)
}
