/*
 * Reads team ids on the store's dispatcher by joining teams to the games they play home or away,
 * grouping per team and keeping counts above one.
 */
package app.database

import app.storage.TeamDatabase

import kotlinx.coroutines.withContext

/**
 * Returns the ids of teams with more than one game.
 */
class ActiveTeamIdLoader(
    private val store: TeamDatabase,
) {
    suspend fun load(): Set<Int> = withContext(store.dispatcher) {
        val cursor = store.openHelper.readableDatabase.rawQuery(SQL, arrayOf())

        val ids = mutableSetOf<Int>()

        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))

            ids.add(id)
        }

        cursor.close()

        ids
    }

    private companion object {
        /**
         * Teams with no games drop out of the inner join, and a team with one game gets ct 1 and
         * fails HAVING.
         */
        const val SQL = "SELECT team.id, count(game.id) as ct FROM team INNER JOIN game ON (game.away_id = team.id OR game.home_id = team.id) GROUP BY team.id HAVING ct > 1"
    }
}
