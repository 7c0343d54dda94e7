/*
 * Builds the app's SQLite schema of seven tables from fixed statements. onCreate runs every CREATE
 * statement in order. onUpgrade drops each named table and then calls onCreate, so a raised
 * version wipes all stored data.
 */
package app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's database. Everything in it can be fetched again from the server, so a new [version]
 * drops the old tables and makes them anew. A database older than [minimumSupportedVersion] is
 * deleted and made anew.
 */
class DatabaseHelper(
    context: Context,
    name: String?,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int,
    minimumSupportedVersion: Int,
) : SQLiteOpenHelper(context, name, factory, version, minimumSupportedVersion, null) {

    override fun onCreate(db: SQLiteDatabase) {
        TABLES.forEach { db.execSQL(it) }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // IF EXISTS lets the drop pass when a table is missing.
        NAMES.forEach { db.execSQL("DROP TABLE IF EXISTS $it") }
        // Without the drops, every CREATE TABLE here would fail, since SQLite rejects creating a
        // table that already exists.
        onCreate(db)
    }

    private companion object {
        /**
         * Must name every table that TABLES creates. A table left out survives an upgrade, and its
         * CREATE in onCreate then fails.
         */
        val NAMES = listOf("game", "team", "league", "conference", "division", "alarm", "settings")

        /**
         * The game table keeps the whole game as json beside the columns queried on. Alarm rows
         * are keyed by compound_id text, and settings rows by the class column.
         */
        val TABLES = listOf(
            "CREATE TABLE game (id INTEGER PRIMARY KEY, league_id INTEGER, home_id INTEGER, away_id INTEGER, " +
                "status TEXT, week_id TEXT, start_time_str TEXT, json TEXT)",
            "CREATE TABLE team (id INTEGER PRIMARY KEY, league_id INTEGER, conference_id INTEGER, division_id INTEGER, " +
                "name TEXT, location TEXT, short_name TEXT, unique_name TEXT, color_primary TEXT, color_secondary TEXT, " +
                "temporary INTEGER)",
            "CREATE TABLE league (id INTEGER PRIMARY KEY, name TEXT, short_name TEXT, season TEXT, sport TEXT, " +
                "pre_start TEXT, reg_start TEXT, pst_start TEXT, pst_end TEXT)",
            "CREATE TABLE conference (id INTEGER PRIMARY KEY, league_id INTEGER, name TEXT, short_name TEXT, " +
                "college_division TEXT)",
            "CREATE TABLE division (id INTEGER PRIMARY KEY, league_id INTEGER, conference_id INTEGER, name TEXT, " +
                "short_name TEXT)",
            "CREATE TABLE alarm (compound_id TEXT PRIMARY KEY, game_start INTEGER, score INTEGER, game_end INTEGER, " +
                "overtime INTEGER, period_end INTEGER, period_start INTEGER, close_game INTEGER, lead_change INTEGER, " +
                "red_zone INTEGER, penalty INTEGER)",
            "CREATE TABLE settings (class TEXT PRIMARY KEY, json TEXT)",
        )
    }
}
