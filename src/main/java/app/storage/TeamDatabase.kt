package app.storage

import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the helper and the dispatcher that team reads and writes run on.
 */
class TeamDatabase(
    @JvmField val openHelper: SQLiteOpenHelper,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
)
