/*
 * Returns every game where the team plays home or away, earliest start first; the id is bound to
 * both placeholders.
 */
package app.database

import com.selterex.domain.model.game.Game

suspend fun ApiClient.teamGamesQuery(
    teamId: Int
): List<Game> {
    val c = openHelper.readableDatabase.rawQuery(
        "SELECT json FROM game WHERE home_id = ? OR away_id = ? ORDER BY start_time_str asc",
        arrayOf(teamId.toString(), teamId.toString())
    )

    return readGames(c)
}
