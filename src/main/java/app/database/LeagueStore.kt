/*
 * Pairs the league SQLite helper with the dispatcher its loader and writer run on.
 */
package app.database

import android.database.sqlite.SQLiteOpenHelper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class LeagueStore(
    @JvmField val openHelper: SQLiteOpenHelper,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
)
