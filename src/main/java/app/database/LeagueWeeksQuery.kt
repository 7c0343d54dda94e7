/*
 * Lists each week of a league as its id paired with the earliest and latest game start, ordered by
 * first start. Games without a week id are left out.
 */
package app.database

import java.time.Instant

suspend fun ApiClient.leagueWeeksQuery(leagueId: Int): List<Pair<String, Pair<Instant, Instant>>> {
    val query = "SELECT week_id, min(start_time_str), max(start_time_str) FROM game WHERE league_id = ? AND week_id IS NOT NULL GROUP BY week_id ORDER BY min(start_time_str) ASC"
    val cursor = openHelper.readableDatabase.rawQuery(query, arrayOf(leagueId.toString()))

    val returnVal = mutableListOf<Pair<String, Pair<Instant, Instant>>>()

    while(cursor.moveToNext()){
        // Columns are read by position: 0 is the week id, 1 the min start and 2 the max start.
        val start = Instant.parse(cursor.getString(1))
        val end = Instant.parse(cursor.getString(2))
        returnVal.add(cursor.getString(0) to (start to end) )
    }

    cursor.close()
    return returnVal
}
