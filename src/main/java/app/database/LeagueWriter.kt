/*
 * Upserts a list of leagues into the league table inside one transaction on the store's
 * dispatcher. Each League becomes one row, with its sport stored as its database value and each
 * season date as a database string that LeagueLoader parses back. Any failure rolls back the whole
 * batch and reaches the caller.
 */
package app.database

import android.content.ContentValues

import app.logging.log
import app.logging.tagOf
import com.selterex.domain.util.toDatabaseString

import com.selterex.domain.model.league.League
import com.selterex.domain.model.league.databaseValue

import kotlinx.coroutines.withContext

class LeagueWriter(
    private val store: LeagueStore,
    private val leagues: List<League>,
) {
    suspend fun write() = withContext(store.dispatcher) {
        val db = store.openHelper.writableDatabase
        db.beginTransaction()

        try {
            leagues.forEach { league ->
                val values = ContentValues().apply {
                    put("id", league.id)
                    put("name", league.name)
                    put("short_name", league.shortName)
                    put("season", league.season)
                    put("sport", league.sport.databaseValue)
                    put("pre_start", league.preSeasonStart.toDatabaseString())
                    put("reg_start", league.regularSeasonStart.toDatabaseString())
                    put("pst_start", league.postSeasonStart.toDatabaseString())
                    put("pst_end", league.postSeasonEnd.toDatabaseString())
                }

                // replaceOrThrow replaces any row that clashes on a unique key and throws on other
                // failures, so writing a league again replaces its stored row instead of failing.
                db.replaceOrThrow("league", null, values)
            }

            db.setTransactionSuccessful()
        } catch (throwable: Throwable) {
            // The error is logged and rethrown. The transaction was never marked successful,
            // so endTransaction rolls it back.
            log(2, null, throwable, tagOf(db))
            throw throwable
        } finally {
            db.endTransaction()
        }
    }
}
