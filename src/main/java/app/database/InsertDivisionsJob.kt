/*
 * Writes a list of divisions into the division table in one transaction, replacing rows with the
 * same key. A failure logs, rethrows and leaves no rows written.
 */
package app.database

import android.content.ContentValues
import com.selterex.domain.model.league.Division
import app.logging.Log2 as Logger
import tables.DivisionTable

class InsertDivisionsJob(private val table: DivisionTable, private val divisions: List<Division>) {

    suspend fun insert() {
        val db = table.sqLite.writableDatabase
        db.beginTransaction()
        try {
            divisions.forEach {
                val row = ContentValues()

                // Column names are literals here and must match the ones LoadDivisionsJob reads.
                row.put("id", it.id)
                row.put("league_id", it.leagueId)
                row.put("conference_id", it.conferenceId)
                row.put("name", it.name)
                row.put("short_name", it.shortName)

                db.replaceOrThrow("division", null, row)
            }

            db.setTransactionSuccessful()
        } catch (e: Throwable) {
            Logger.log(2, null, e, Logger.tagOf(db))
            throw e
        } finally {
            db.endTransaction()
        }
    }
}
