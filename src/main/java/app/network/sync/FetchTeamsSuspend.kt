/*
 * Calls getAppUpdate with includeInactive sent as 1 or 0 and returns the raw result.
 */
package app.network.sync

class FetchTeamsSuspend(private val repository: RosterDataSource, private val teamKey: String?, private val includeInactive: Boolean, private val sportKey: String?) {
    suspend operator fun invoke() = repository.repository.getAppUpdate(teamKey, if (includeInactive) 1 else 0, sportKey)
}
