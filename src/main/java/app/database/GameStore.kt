package app.database

import android.database.sqlite.SQLiteOpenHelper
import app.codec.invoke
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Provides functions to read and write data to the SQLite database: JSON texts by key, kept in
 * the settings table with the key in its class column.
 */
class GameStore(@JvmField val sqLite: SQLiteOpenHelper) {

    val dispatcher = Dispatchers.IO

    /**
     * The text stored under [key], or null when there is none.
     */
    suspend fun queryAll(key: String) = SettingsLoader(this, key).load()

    /** Stores [value] under [key]; a null value removes the key. */
    suspend fun commit(key: String, value: String?) = SettingsSaver(value, this, key)()

    suspend fun execute(key: String) = withContext(dispatcher) {
        SettingsDeleteByClassContinuation(this@GameStore, key)()
    }
}
