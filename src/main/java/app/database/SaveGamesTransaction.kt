/*
 * Upserts a batch of games into the game table in one SQLite transaction, storing indexed columns
 * beside the full JSON. Encoding runs first on the IO dispatcher. Any error while writing is
 * logged and rethrown, and the whole batch is rolled back.
 */
package app.database

import com.selterex.domain.util.DateFormatter
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.logging.e
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.weekId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApiClient.saveGamesTransaction(games: List<Game>) {
    // jsons keeps the order of games, so jsons[i] belongs to games[i]. A failed encoding leaves
    // null there, and that row stores a null json.
    val jsons = withContext(Dispatchers.IO) { games.map { encodeGameJson(localStore, it) } }
    openHelper.writableDatabase.let { db ->
        db.beginTransaction()
        try {
            for ((i, game) in games.withIndex()) {
                val values = ContentValues().apply {
                    put("id", game.id)
                    put("league_id", game.leagueId)
                    put("home_id", game.homeId)
                    put("away_id", game.awayId)
                    put("status", game.status.name)
                    put("week_id", game.weekId)
                    put("start_time_str", DateFormatter.formatInstant(game.start))
                    // Encoding was done on the IO dispatcher before the transaction opened.
                    put("json", jsons[i])
                }

                // Insert new rows, update the existing row when the id is already present
                val rowId = db.insertWithOnConflict("game", null, values, SQLiteDatabase.CONFLICT_IGNORE)
                // -1 means the insert was ignored because the id already exists, so the same
                // values overwrite that row instead.
                if (rowId == -1L) {
                    db.update("game", values, "id=?", arrayOf(game.id.toString()))
                }
            }

            db.setTransactionSuccessful()
        } catch (e: Throwable) {
            e(db, e)
            throw e
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction discards every write in
            // the batch.
            db.endTransaction()
        }
    }
}
