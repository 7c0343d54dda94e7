/*
 * Returns getLiveGames' raw result from the scores host, typed only as Any?.
 */
package app.network.sync

class FetchLeaguesSuspend(private val host: ScoresApiHost) {
    suspend operator fun invoke(): Any? =
        host.api.getLiveGames()
}
