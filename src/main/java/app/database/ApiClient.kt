package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import app.storage.LocalStore
import com.selterex.domain.model.game.Game
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The game table: each row keeps a game's JSON beside the columns the queries select on.
 */
class ApiClient(
    @JvmField val openHelper: SQLiteOpenHelper,
    val localStore: LocalStore,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Decodes the json column of every row and closes the cursor. Rows whose JSON does not decode
     * are left out.
     */
    suspend fun readGames(cursor: Cursor): List<Game> = coroutineScope {
        val rows = mutableListOf<Game>()
        cursor.use {
            while (it.moveToNext()) {
                val text = it.getString(it.getColumnIndexOrThrow("json")) ?: continue
                decodeGameJson(localStore, text)?.let(rows::add)
            }
        }
        rows
    }

    suspend fun getGameById(id: String): Game? = withContext(dispatcher) {
        readGames(openHelper.readableDatabase.rawQuery("SELECT json FROM game WHERE id = ?", arrayOf(id))).firstOrNull()
    }
}
