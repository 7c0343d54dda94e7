/*
 * Upserts a list of teams into the team table in one transaction on the store's dispatcher,
 * writing one row per Team and storing nullable fields as SQL NULL. The column names match those
 * TeamLoader reads, including color_primary and color_secondary for the two hex codes. Any failure
 * rolls back every team and reaches the caller.
 */
package app.database

import android.content.ContentValues

import app.logging.log
import app.logging.tagOf
import app.storage.TeamDatabase

import com.selterex.domain.model.team.Team

import kotlinx.coroutines.withContext

class TeamWriter(
    private val store: TeamDatabase,
    private val teams: List<Team>,
) {
    suspend fun write() = withContext(store.dispatcher) {
        val db = store.openHelper.writableDatabase
        db.beginTransaction()

        try {
            teams.forEach { team ->
                val values = ContentValues().apply {
                    this.put("id", team.id)
                    this.put("league_id", team.leagueId)
                    this.put("conference_id", team.conferenceId)
                    this.put("division_id", team.divisionId)
                    this.put("name", team.name)
                    this.put("location", team.location)
                    this.put("short_name", team.shortName)
                    this.put("unique_name", team.uniqueName)
                    this.put("color_primary", team.colorHexCode)
                    this.put("color_secondary", team.colorSecondaryHexCode)
                    this.put("temporary", team.temporary)
                }

                // replaceOrThrow replaces a row that clashes on a unique key and throws otherwise,
                // so a team written twice keeps only its latest values.
                db.replaceOrThrow("team", null, values)
            }

            db.setTransactionSuccessful()
        } catch (throwable: Throwable) {
            // The error is logged and rethrown. Skipping setTransactionSuccessful makes
            // endTransaction roll back every team.
            log(2, null, throwable, tagOf(db))
            throw throwable
        } finally {
            db.endTransaction()
        }
    }
}
