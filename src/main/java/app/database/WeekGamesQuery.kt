/*
 * Returns the games stored for one week id, ordered by ascending start string, through readGames.
 */
package app.database

import com.selterex.domain.model.game.Game

suspend fun ApiClient.weekGamesQuery(weekId: String): List<Game> {
    openHelper.readableDatabase.rawQuery(
        "SELECT json FROM game WHERE week_id = ? ORDER BY start_time_str asc",
        arrayOf(weekId)
    ).let {
        return readGames(it)
    }
}
