/*
 * Reads every row of the conference table into Conference objects. No ORDER BY is given, so their
 * order is whatever SQLite returns. Columns are found by the names ConferenceTable defines, and a
 * missing column throws IllegalArgumentException.
 */
package app.database

import com.selterex.domain.model.league.CollegeDivision
import com.selterex.domain.model.league.Conference

class LoadConferencesJob(private val table: ConferenceTable) {

    suspend fun load(): List<Conference> {
        val cursor = table.sqLite
                .readableDatabase
                .rawQuery("SELECT * FROM conference", emptyArray())
        val conferences = mutableListOf<Conference>()

        // The cursor starts before the first row, so an empty table skips the loop and returns an
        // empty list.
        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow(ConferenceTable.FieldID))
            val leagueId = cursor.getInt(cursor.getColumnIndexOrThrow(ConferenceTable.Field_League_ID))
            val name = cursor.getString(cursor.getColumnIndexOrThrow(ConferenceTable.FieldName))
            val shortName = cursor.getString(cursor.getColumnIndexOrThrow(ConferenceTable.FieldShortName))
            val collegeDivisionIndex = cursor.getColumnIndexOrThrow(ConferenceTable.FieldCollegeDivision)
            // A NULL column is passed on as null, the form InsertConferencesJob writes for a
            // conference without a college division.
            val collegeDivisionName = if (cursor.isNull(collegeDivisionIndex)) {
                null
            } else {
                cursor.getString(collegeDivisionIndex)
            }
            val collegeDivision = CollegeDivision.fromDatabase(collegeDivisionName)

            conferences.add(Conference(id, leagueId, name, shortName, collegeDivision))
        }

        cursor.close()

        return conferences
    }
}
