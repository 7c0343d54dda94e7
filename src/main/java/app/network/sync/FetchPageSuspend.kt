/*
 * Passes the page number to getGameDetails and returns its raw result unchanged.
 */
package app.network.sync

class FetchPageSuspend(private val host: ScoresApiClient, private val page: Int) {
    suspend operator fun invoke(): Any? =
        host.api.getGameDetails(page)
}
