/*
 * Returns getGame's result for one id as is, without reading a response body.
 */
package app.network.sync

class FetchGameByIdSuspend(private val host: TeamApiHost, private val gameId: Int) {
    suspend operator fun invoke(): Any? =
        host.api.getGame(gameId)
}
