/*
 * Reads every team row, ordered by name, on the store's dispatcher and builds a Team from each
 * one. Required columns are read directly. Conference, division, unique name and both colors stay
 * null when the column is SQL NULL, and the temporary flag falls back to 0. The column layout
 * matches what TeamWriter stores.
 */
package app.database

import app.storage.TeamDatabase

import com.selterex.domain.model.team.Team

import kotlinx.coroutines.withContext

class TeamLoader(
    private val store: TeamDatabase,
) {
    suspend fun load() : List<Team> = withContext(store.dispatcher) {
        val cursor = store.openHelper.readableDatabase.rawQuery(SQL_TYPE1, arrayOf())

        val teams = mutableListOf<Team>()

        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            val leagueId = cursor.getInt(cursor.getColumnIndexOrThrow("league_id"))

            // getInt on a NULL column does not give null, so isNull is checked first; this keeps a
            // missing conference as null rather than a number that looks like an id.
            val conferenceId = cursor.getColumnIndexOrThrow("conference_id").let { if (cursor.isNull(it)) null else cursor.getInt(it) }

            val divisionId = cursor.getColumnIndexOrThrow("division_id").let { if (cursor.isNull(it)) null else cursor.getInt(it) }

            val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
            val location = cursor.getString(cursor.getColumnIndexOrThrow("location"))
            val shortName = cursor.getString(cursor.getColumnIndexOrThrow("short_name"))
            val uniqueName = cursor.getColumnIndexOrThrow("unique_name").let { if (cursor.isNull(it)) null else cursor.getString(it) }
            val colorPrimary = cursor.getColumnIndexOrThrow("color_primary").let { if (cursor.isNull(it)) null else cursor.getString(it) }
            val colorSecondary = cursor.getColumnIndexOrThrow("color_secondary").let { if (cursor.isNull(it)) null else cursor.getString(it) }
            // A NULL temporary value becomes 0 through the elvis fallback, so Team always receives
            // an Int here.
            val temporary = cursor.getColumnIndexOrThrow("temporary").let { if (cursor.isNull(it)) null else cursor.getInt(it) } ?: 0

            val team = Team(
                id = id,
                leagueId = leagueId,
                conferenceId = conferenceId,
                divisionId = divisionId,
                shortName = shortName,
                uniqueName = uniqueName,
                name = name,
                location = location,
                colorHexCode = colorPrimary,
                colorSecondaryHexCode = colorSecondary,
                temporary = temporary,
            )

            teams.add(team)
        }

        cursor.close()

        teams
    }

    private companion object {
        /**
         * Names sort with SQLite's default binary collation, which is case-sensitive, so lowercase
         * initials come after uppercase ones.
         */
        const val SQL_TYPE1 = "SELECT * FROM team  ORDER BY name ASC"
    }
}
