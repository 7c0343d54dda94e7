package app.database

import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Provides functions to read and write data to the SQLite database.
 */
class GameStore(val sqLite: SQLiteOpenHelper) {

    private val dispatcher = Dispatchers.IO

    /**
     * The query runs on the IO dispatcher; the caller receives the open cursor and must close it.
     */
    suspend fun queryAll(query: String) = withContext(dispatcher) {
        sqLite.readableDatabase.rawQuery(query, emptyArray())
    }

    suspend fun execute(query: String) = withContext(dispatcher) {
        sqLite.readableDatabase.execSQL(query)
    }
}
