/*
 * Acts as a one-argument callback for a team's season stats, keyed by teamKey.
 */
package app.codec

import com.selterex.domain.model.stats.season.TeamSeasonStatsResponse
import com.selterex.domain.model.stats.season.TeamSeasonStatsSection

/**
 * Mode 0 stores the given sections, any other mode takes the sections out of a response.
 */
class TeamStatsHandler(
    private val repository: TeamStatsRepository,
    private val teamKey: String,
    private val mode: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            repository.database.insertStats(value as List<TeamSeasonStatsSection>, teamKey)
            Unit
        }
        else -> {
            val data = value as TeamSeasonStatsResponse
            val sections = data.sections
            // A null or empty section list yields null and leaves the refresh tracker untouched,
            // so only a response with sections marks the team refreshed.
            if (!sections.isNullOrEmpty()) {
                repository.refreshTracker.markRefreshed(teamKey)
                data.sections
            } else null
        }
    }

}
