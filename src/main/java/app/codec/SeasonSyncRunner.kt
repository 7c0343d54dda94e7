/*
 * Reloads teams by id, then the week map, then the college teams, each awaited in turn.
 */
package app.codec

class SeasonSyncRunner(private val syncer: TeamRepository) {
    suspend fun run() {
        syncer.loadTeamsById()
        syncer.refreshNflWeekMap()
        syncer.refreshCollegeTeams()
    }
}
