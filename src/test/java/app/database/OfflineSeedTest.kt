/*
 * Seeds an empty Robolectric database the way the app does when it has no network: the bundled
 * league SQL script runs statement by statement through LeagueStore, then the bundled games are
 * parsed and saved through ApiClient. Both stores share one DatabaseHelper, so the loaders called
 * afterwards read the seeded league, teams, conferences, divisions and games from the same
 * database. The default zone is pinned to New York for the test, since games are grouped by local
 * day.
 */
package app.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.codec.invoke
import app.db.DatabaseHelper
import app.files.LocalScheduleStore
import app.settings.GamesResourceLoader
import app.storage.LocalStore
import app.storage.TeamDatabase
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.league.Sport
import com.sports.schedules.scores.basketball.women.wnba.R
import java.time.LocalDate
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tables.DivisionTable

@RunWith(RobolectricTestRunner::class)
class OfflineSeedTest {
    /**
     * Held from construction so tearDown can restore the default that setUp replaces.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() = TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    @Test
    fun theSeedFillsAnEmptyDatabase() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // as the graph joins them
        val helper = DatabaseHelper(context, context.packageName + ".db", null, 28, 0)
        val localStore = LocalStore()
        val leagueStore = LeagueStore(helper)
        val games = ApiClient(helper, localStore)

        // as LeagueLoader runs it: the league script statement by statement, then the bundled games
        val sql = context.resources.openRawResource(R.raw.league).bufferedReader().use { it.readText() }
        // Statements in the script are split on a line holding only --|--; each chunk runs on the
        // league store's dispatcher.
        sql.split("\n--|--\n").forEach { withContext(leagueStore.dispatcher) { ExecSqlContinuation(leagueStore, it)() } }
        // The bundled schedule is read from app resources; the non-null assertion fails the test
        // if it cannot be loaded.
        val seed = GamesResourceLoader(LocalScheduleStore(context, localStore)).load()!!
        withContext(games.dispatcher) { games.saveGamesTransaction(seed.games) }

        val league = LeagueLoader(leagueStore).load().single()
        assertEquals(8 to Sport.Basketball, league.id to league.sport)
        assertEquals(LocalDate.of(2026, 5, 16), league.regularSeasonStart)
        assertEquals(listOf("Coyotes", "Foxes", "Herons", "Owls"), TeamLoader(TeamDatabase(helper)).load().map { it.name })
        assertEquals(listOf("East", "West"), LoadConferencesJob(ConferenceTable(helper)).load().map { it.shortName })
        // The script creates no divisions, so their load is empty.
        assertTrue(LoadDivisionsJob(DivisionTable(helper)).load().isEmpty())
        // Exactly these two bundled games fall on the 21st in New York time, in this order.
        assertEquals(listOf(80005, 80006), LoadGamesForDayJob(games, LocalDate.of(2026, 5, 21)).load().map { (it as Game).id })
        // The active team ids are expected to be exactly these four.
        assertEquals(setOf(101, 102, 107, 108), ActiveTeamIdLoader(TeamDatabase(helper)).load())
    }
}
