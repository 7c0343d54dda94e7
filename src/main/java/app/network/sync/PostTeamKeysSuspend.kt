/*
 * Sends the team keys to getNews as one comma-joined string in the set's iteration order, so
 * {"a","b"} becomes "a,b" and an empty set becomes an empty string.
 */
package app.network.sync

class PostTeamKeysSuspend(
    private val host: ScoresApiClient,
    private val teamKeys: Set<String>,
) {
    suspend operator fun invoke(): Any? =
        host.api.getNews(teamKeys.joinToString(",")).body()
}
