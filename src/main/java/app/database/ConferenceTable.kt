/*
 * Holds a SQLite helper and a coroutine dispatcher (IO by default), and names the conference table
 * and its columns, which the conference insert and load jobs use.
 */
package app.database

import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class ConferenceTable(
        @JvmField val sqLite: SQLiteOpenHelper,
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {

        const val Name = "conference"

        const val FieldID = "id"
        const val Field_League_ID = "league_id"
        const val FieldName = "name"
        const val FieldShortName = "short_name"
        const val FieldCollegeDivision = "college_division"
    }
}
