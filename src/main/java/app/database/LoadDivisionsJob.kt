/*
 * Reads every row of the division table into Division objects, looking columns up by literal
 * names. A missing column throws IllegalArgumentException. The query has no ORDER BY, so row order
 * is left to SQLite.
 */
package app.database

import com.selterex.domain.model.league.Division
import tables.DivisionTable

class LoadDivisionsJob(private val table: DivisionTable) {

    suspend fun load(): List<Division> {
        val cursor = table.sqLite
                .readableDatabase
                .rawQuery("SELECT * FROM division", emptyArray())
        val divisions = mutableListOf<Division>()

        // An empty table never enters the loop and yields an empty list.
        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            val leagueId = cursor.getInt(cursor.getColumnIndexOrThrow("league_id"))
            val conferenceId = cursor.getInt(cursor.getColumnIndexOrThrow("conference_id"))
            val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
            val shortName = cursor.getString(cursor.getColumnIndexOrThrow("short_name"))

            divisions.add(Division(
                    id = id,
                    leagueId = leagueId,
                    conferenceId = conferenceId,
                    name = name,
                    shortName = shortName
            ))
        }

        cursor.close()

        return divisions
    }
}
