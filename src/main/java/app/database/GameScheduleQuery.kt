/*
 * Builds one SQL query for the schedule from a day or week plus optional team, favorite,
 * conference, division, poll and college-division filters, then reads the rows through readGames.
 * Each game is joined to both its teams, so a game matches when either side passes a filter.
 * DISTINCT drops the duplicate rows that join produces.
 */
package app.database

import com.selterex.domain.util.DateFormatter
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.schedule.filter.ScheduleFilters
import java.time.LocalDate

suspend fun ApiClient.gameScheduleQuery(
    filters: ScheduleFilters,
    favoriteTeamIds: Set<Int>,
    pollTeamIds: ArrayList<Int>,
    date: LocalDate?,
    weekId: String?,
): List<Game> {
    // Build the base query with joins depending on whether we need conference data
    var query = if (filters.collegeDivisions.isNotEmpty()) {
        "SELECT DISTINCT game.* FROM game JOIN team ON game.home_id = team.id OR game.away_id = team.id JOIN conference ON team.conference_id = conference.id"
    } else {
        "SELECT DISTINCT game.* FROM game JOIN team ON game.home_id = team.id OR game.away_id = team.id"
    }

    var args: Array<String> = emptyArray()

    val filterClauses = mutableListOf<String>()

    // Half-open day window: start strings from the date's formatted value up to, but not
    // including, the next day's. It applies only when no week is given.
    if (date != null && weekId == null) {
        query += " WHERE start_time_str >= ? AND start_time_str < ?"
        val endDate = date.plusDays(1)
        args = args.plus(DateFormatter.formatDate(date))
        args = args.plus(DateFormatter.formatDate(endDate))
    }

    // A week filter replaces any date arguments
    if (weekId != null) {
        query += " WHERE week_id = ?"
        args = arrayOf(weekId)
    }

    if (filters.teams.isNotEmpty()) {
        filterClauses.add("team.id IN (${filters.teams.joinToString(",")})")
    }

    if (filters.teamFavorites && favoriteTeamIds.isNotEmpty()) {
        filterClauses.add("team.id IN (${favoriteTeamIds.joinToString(",")})")
    }

    if (filters.conferences.isNotEmpty()) {
        filterClauses.add("team.conference_id IN (${filters.conferences.joinToString(",")})")
    }

    if (filters.divisions.isNotEmpty()) {
        filterClauses.add("team.division_id IN (${filters.divisions.joinToString(",")})")
    }

    if (filters.polls && pollTeamIds.isNotEmpty()) {
        filterClauses.add("team.id IN (${pollTeamIds.joinToString(",")})")
    }

    // Each college division adds its own equality clause on conference, which is why the
    // conference join is added only when this set is non-empty.
    if (filters.collegeDivisions.isNotEmpty()) {
        for (division in filters.collegeDivisions) {
            filterClauses.add("conference.college_division = '${division.key}'")
        }
    }

    // Filter clauses are ORed, so a game needs to meet only one filter. For example, teams {3,5}
    // and conference 2 give (team.id IN (3,5) OR team.conference_id IN (2)), joined with AND after
    // a date or week clause, otherwise with WHERE.
    if (filterClauses.isNotEmpty()) {
        query += (if (date != null || weekId != null) " AND" else " WHERE") + " (${filterClauses.joinToString(" OR ")})"
    }

    query += " ORDER BY start_time_str ASC"

    val db = openHelper.readableDatabase
    val c = db.rawQuery(query, args)
    return readGames(c)
}
