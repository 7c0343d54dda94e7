/*
 * Builds, on the store's dispatcher, a map from regular-season week id to the ids of teams that
 * play a game that week, home or away. Rows come from a join of teams to games, filtered to week
 * ids that start with the regular game type key.
 */
package app.database

import app.storage.TeamDatabase

import com.selterex.domain.model.game.GameType

import kotlinx.coroutines.withContext

class TeamWeekLoader(
    private val store: TeamDatabase,
) {
    suspend fun load(): Map<String, List<Int>> = withContext(store.dispatcher) {
        val cursor = store.openHelper.readableDatabase.rawQuery(SQL, arrayOf())

        val map = mutableMapOf<String, MutableList<Int>>()

        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            val weekId = cursor.getString(cursor.getColumnIndexOrThrow("week_id"))

            if (!map.containsKey(weekId)) {
                map[weekId] = mutableListOf()
            }

            map[weekId]?.add(id)
        }

        cursor.close()

        map
    }

    private companion object {
        /**
         * DISTINCT lists a team only once per week, even when it plays several games that week.
         */
        val SQL =
            "SELECT distinct t.id, g.week_id FROM team as t inner join game as g on g.home_id = t.id or g.away_id = t.id where g.week_id like \"${GameType.Regular.key}" +
            "%\""
    }
}
