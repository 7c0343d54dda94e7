/*
 * Exercises the game table behind ApiClient on a Robolectric database. Games are written through
 * saveGamesTransaction on the client's own dispatcher, then read back through the load, count and
 * find jobs and through the client's query methods. The default time zone is set to New York
 * before each test and restored after, because local days and the zone of the next start both
 * depend on it. Each test builds its own client in setUp.
 */
package app.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.db.DatabaseHelper
import app.storage.LocalStore
import com.selterex.domain.model.game.Game
import com.selterex.domain.model.game.GameStatus
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameTableTest {
    /**
     * Captured when the test instance is built, before setUp changes the default, so tearDown can
     * put the original zone back for later tests.
     */
    private val zone = TimeZone.getDefault()
    private lateinit var games: ApiClient

    /**
     * Builds a game in league 8 from a UTC start string; status defaults to Scheduled, so only
     * tests that care about status pass one.
     */
    private fun game(id: Int, home: Int, away: Int, start: String, week: Int, status: GameStatus = GameStatus.Scheduled) =
        Game(id = id, leagueId = 8, homeId = home, awayId = away, start = Instant.parse(start), weekNumber = week, status = status)

    /**
     * Saves all given games in one saveGamesTransaction call on the client's dispatcher and
     * blocks, so the rows are stored before the next assertion reads them.
     */
    private fun save(vararg list: Game) = runBlocking { withContext(games.dispatcher) { games.saveGamesTransaction(list.toList()) } }

    @Before
    fun setUp() {
        // Set before the client is built, so every local day and zone computed later comes out in
        // New York time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val context = ApplicationProvider.getApplicationContext<Context>()
        // as the graph joins them: the helper of switch 3, the codec of switch 4, the game table of createCache
        games = ApiClient(DatabaseHelper(context, context.packageName + ".db", null, 28, 0), LocalStore())
    }

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    @Test
    fun savedGamesReadBackByDayWeekAndTeam() = runBlocking {
        save(
            game(1, 101, 107, "2026-05-16T23:00:00Z", 1),
            // 00:30 UTC on the 17th is still the evening of the 16th in New York
            game(2, 102, 108, "2026-05-17T00:30:00Z", 1),
            game(3, 107, 102, "2026-05-18T23:00:00Z", 2),
        )

        // Game 1 at 23:00Z is 19:00 local on the 16th and game 2 also lands on the 16th locally,
        // so the day load returns ids 1 and 2 in that order; game 3 is 19:00 local on the 18th.
        assertEquals(listOf(1, 2), LoadGamesForDayJob(games, LocalDate.of(2026, 5, 16)).load().map { (it as Game).id })
        // The "reg-2" key is expected to match week 2 only, which holds just game 3.
        assertEquals(listOf(3), games.weekGamesQuery("reg-2").map { it.id })
        // Team 102 is away in game 2 and home in game 3, so the team query matches either side.
        assertEquals(listOf(2, 3), games.teamGamesQuery(102).map { it.id })
        // Games 1 and 2 both fall on the 16th locally and game 3 on the 18th, so the distinct days
        // form a set of two.
        assertEquals(setOf(LocalDate.of(2026, 5, 16), LocalDate.of(2026, 5, 18)), games.distinctStartTimesQuery())
    }

    @Test
    fun savingAGameAgainUpdatesItsRow() = runBlocking {
        save(game(1, 101, 107, "2026-05-16T23:00:00Z", 1))
        // The same id 1 is saved again with Completed and homeScore 84; the single read-back shows
        // the row was replaced rather than added.
        save(game(1, 101, 107, "2026-05-16T23:00:00Z", 1, GameStatus.Completed).copy(homeScore = 84))

        val stored = LoadGameByIdJob(games, 1).load()!!
        assertEquals(GameStatus.Completed, stored.status)
        assertEquals(84, stored.homeScore)
    }

    @Test
    fun activeGamesAreThoseScheduledWithinTheNextDay() = runBlocking {
        // One hour ahead, cut to whole seconds, so the later equality check against the read-back
        // start does not depend on sub-second digits.
        val soon = Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)
        save(game(1, 101, 107, soon.toString(), 1, GameStatus.Completed))
        // A game inside the next day does not count as active once it is Completed.
        assertFalse(CountActiveGamesJob(games).count())

        // Game 2 is scheduled one hour out and counts; game 3 is two days out, beyond the next
        // day.
        save(game(2, 102, 108, soon.toString(), 1), game(3, 107, 108, soon.plus(2, ChronoUnit.DAYS).toString(), 1))
        assertTrue(CountActiveGamesJob(games).count())
        // The next start comes back as a zoned time: its instant is game 2's start and its zone is
        // the default set in setUp.
        assertEquals(soon, FindNextGameStartJob(games).find()!!.toInstant())
        assertEquals(ZoneId.of("America/New_York"), FindNextGameStartJob(games).find()!!.zone)
    }

    @Test
    fun aCorruptStoredGameReadsBackAsNull() = runBlocking {
        save(game(1, 101, 107, "2026-05-16T23:00:00Z", 1))
        // Cuts the stored json off mid-object so it cannot be parsed, while the id column stays as
        // it was.
        games.openHelper.writableDatabase.execSQL("UPDATE game SET json = ? WHERE id = ?", arrayOf("{\"id\":1,\"gst\":", 1))

        // The unreadable row gives null from the id lookup and is dropped from the team query
        // instead of making it throw.
        assertNull(LoadGameByIdJob(games, 1).load())
        assertEquals(emptyList<Game>(), games.teamGamesQuery(101))
    }
}
