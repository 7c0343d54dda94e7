/*
 * Calls getDraftPick with the stored season and week on the scores host, returning the body or
 * null.
 */
package app.network.sync

class FetchGameRangeSuspend(
    private val host: ScoresApiHost,
    private val season: Int,
    private val week: Int,
) {
    suspend operator fun invoke(): UserSeasonResponse? =
        host.api.getDraftPick(season, week).body()
}
