package tables

import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the helper and the dispatcher that division reads and writes run on.
 */
class DivisionTable(
    @JvmField val sqLite: SQLiteOpenHelper,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
)
