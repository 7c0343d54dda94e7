/*
 * Reads all league rows on the store's dispatcher and maps each one into a League. The sport text
 * goes through Sport.fromDatabase. The four season boundary columns are parsed with
 * LocalDate.parse, which expects ISO yyyy-MM-dd text, so they must hold what LeagueWriter's
 * toDatabaseString produces.
 */
package app.database

import com.selterex.domain.model.league.League
import com.selterex.domain.model.league.Sport

import java.time.LocalDate

import kotlinx.coroutines.withContext

class LeagueLoader(
    private val store: LeagueStore,
) {
    suspend fun load() : List<League> = withContext(store.dispatcher) {
        val cursor = store.openHelper.readableDatabase.rawQuery(SQL, arrayOf())

        val items = mutableListOf<League>()

        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
            val shortName = cursor.getString(cursor.getColumnIndexOrThrow("short_name"))
            val season = cursor.getString(cursor.getColumnIndexOrThrow("season"))
            val sportString = cursor.getString(cursor.getColumnIndexOrThrow("sport"))
            val sport = Sport.fromDatabase(sportString)
            // Null or malformed text throws from LocalDate.parse, and because nothing here catches
            // it, one bad row aborts the whole load.
            val preSeasonStart = LocalDate.parse(cursor.getString(cursor.getColumnIndexOrThrow("pre_start")))
            val regularSeasonStart = LocalDate.parse(cursor.getString(cursor.getColumnIndexOrThrow("reg_start")))
            val postSeasonStart = LocalDate.parse(cursor.getString(cursor.getColumnIndexOrThrow("pst_start")))
            val postSeasonEnd = LocalDate.parse(cursor.getString(cursor.getColumnIndexOrThrow("pst_end")))

            val item = League(
                id = id,
                name = name,
                shortName = shortName,
                season = season,
                sport = sport,
                preSeasonStart = preSeasonStart,
                regularSeasonStart = regularSeasonStart,
                postSeasonStart = postSeasonStart,
                postSeasonEnd = postSeasonEnd,
            )

            // Items keep whatever row order SQLite returns, since the query has no ORDER BY.
            items.add(item)
        }

        cursor.close()

        items
    }

    private companion object {
        const val SQL = "SELECT * FROM league"
    }
}
