/*
 * Writes a list of conferences into the conference table in one transaction, replacing any
 * existing row with the same key. Either every conference is stored or none are. On failure, the
 * error is logged and rethrown.
 */
package app.database

import android.content.ContentValues
import com.selterex.domain.model.league.Conference
import app.logging.Log2 as Logger

class InsertConferencesJob(private val table: ConferenceTable, private val conferences: List<Conference>) {

    suspend fun insert() {
        val db = table.sqLite.writableDatabase
        db.beginTransaction()
        try {
            conferences.forEach {
                val row = ContentValues()

                row.put(ConferenceTable.FieldID, it.id)
                row.put(ConferenceTable.Field_League_ID, it.leagueId)
                row.put(ConferenceTable.FieldName, it.name)
                row.put(ConferenceTable.FieldShortName, it.shortName)
                // A conference with no college division is stored as NULL, which
                // LoadConferencesJob reads back as null.
                row.put(ConferenceTable.FieldCollegeDivision, it.collegeDivision?.key)

                db.replaceOrThrow(ConferenceTable.Name, null, row)
            }

            // Without this mark, endTransaction rolls back every row written above.
            db.setTransactionSuccessful()
        } catch (e: Throwable) {
            Logger.log(2, null, e, Logger.tagOf(db))
            throw e
        } finally {
            db.endTransaction()
        }
    }
}
