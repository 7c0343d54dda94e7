/*
 * Calls getDraft for one id on the scores host and returns the body or null.
 */
package app.network.sync

class FetchGameSuspend(private val host: ScoresApiHost, private val gameId: Int) {
    suspend operator fun invoke(): UserRequest? =
        host.api.getDraft(gameId).body()
}
