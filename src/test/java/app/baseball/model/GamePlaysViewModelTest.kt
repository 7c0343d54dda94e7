/*
 * Checks that GamePlaysViewModel lists a live game's plays newest first, each group headed by its
 * period, and that PlaysContent renders the latest play. Teams are loaded first, then a game live
 * at the clock's fixed instant is fetched through a GameViewModel, which the plays view model
 * reads. The expected order comes from the served plays, reversed. The check then runs on the
 * items the view model builds.
 */
package app.baseball.model

import app.codec.MovingClock
import app.codec.StandIn
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.game.awaitMain
import app.navigation.screenText
import app.navigation.settle
import org.robolectric.Robolectric
import app.settings.GameViewModel
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GamePlaysViewModelTest {
    /**
     * A fixed instant keeps the choice of live game the same on every run, because the
     * BackendServer reads this clock.
     */
    private val clock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))
    private val standIn = StandIn(clock)
    private val data = standIn.data

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aLiveGamesPlaysComeNewestFirstUnderTheirPeriods() {
        // The team map is loaded before the game is fetched; StandIn.await keeps the main looper
        // running while the load runs off the main thread.
        standIn.await { data.teamRepository.loadTeamsById() }
        // The first game of the season that the server reports as live at the clock's instant.
        val live = standIn.server.season.games.first { standIn.server.season.state(it, clock.now).live }
        val game = GameViewModel(data.gameRepository).apply { gameId = live.id }
        val vm = GamePlaysViewModel(game, standIn.settings.appConfig, standIn.teamLogos, standIn.settings.appInfo, Dispatchers.IO)
        standIn.await { game.fetchGame() }
        // Waits until the view model has built at least one item from the fetched game.
        awaitMain { vm.playsFlow.value.items.isNotEmpty() }

        // The served plays reversed, so that the first entry is the latest play, which the view
        // model is expected to put first.
        val served = game.gameStateFlow.value!!.plays!!.plays!!.reversed()
        val items = vm.playsFlow.value.items
        // the current period heads the list, then its latest play
        assertEquals("period-${served.first().period}", (items.first() as Period).key)
        val plays = items.filterIsInstance<PlayClock>()
        assertEquals(served.first().description, plays.first().description)
        // Exactly one Period header for each distinct period among the served plays. For example,
        // plays in periods 3, 3 and 2 give two headers.
        assertEquals(served.map { it.period }.distinct().size, items.filterIsInstance<Period>().size)
        // Only an upper bound: the view model may show fewer PlayClock rows than were served,
        // never more.
        assertTrue(plays.size <= served.size)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The empty lambda stands for the content's callback, which this test does not use.
        activity.setContent { PlaysContent(vm) {} }
        // Lets composition and layout finish before the screen text is read.
        settle()
        assertTrue(screenText(activity).contains(served.first().description))
    }
}
