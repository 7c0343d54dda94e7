/*
 * Tests OddsViewModel against a game the StandIn's server has already played. Answers built on the
 * same season and clock supply the expected previous meetings. A shared GameViewModel fetches the
 * game, and from it the odds view model builds the lines table, the trends for a chosen line and
 * the previous-games rows. OddsContent is then drawn and checked for the table and trend titles.
 */
package app.odds

import app.codec.AppDependencies
import app.codec.MovingClock
import app.codec.StandIn
import app.database.GameStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.game.awaitMain
import app.navigation.screenText
import app.navigation.settle
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import app.network.sync.ScoresApiClient
import app.settings.GameViewModel
import com.selterex.domain.model.game.currentLines
import com.selterex.domain.model.lines.LineScope
import com.sports.schedules.scores.basketball.women.wnba.R
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Answers

@RunWith(RobolectricTestRunner::class)
class OddsViewModelTest {
    /**
     * A fixed start instant keeps the set of games that count as complete the same on every run.
     */
    private val clock = MovingClock(Instant.parse("2026-07-01T20:00:00Z"))
    private val standIn = StandIn(clock)
    private val data = standIn.data

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theOddsTabShowsTheLinesAndThePreviousMeetings() {
        standIn.await {
            data.dataResetter.run()
            data.teamRepository.loadTeamsById()
        }
        val answers = Answers(standIn.server.season, clock)
        // Picks the last game that is complete at the clock's time and has at least one full-game
        // head-to-head meeting; last throws if no game qualifies.
        val done = standIn.server.season.games.last {
            standIn.server.season.state(it, clock.now).complete &&
                answers.gameDetails(it.id).previousGames!!.getValue(LineScope.FullGame).headToHead!!.isNotEmpty()
        }
        val previous = answers.gameDetails(done.id).previousGames!!.getValue(LineScope.FullGame)
        // The odds view model is given this GameViewModel, so gameId is set before fetchGame runs.
        val game = GameViewModel(data.gameRepository).apply { gameId = done.id }
        val vm = OddsViewModel(
            standIn.settings.appConfig, standIn.resources, data.teamRepository, standIn.teamLogos,
            AppDependencies(GameStore(data.helper), data.serializer, ScoresApiClient(data.api, 0)), data.gameRepository,
            game, Dispatchers.IO,
        )
        standIn.await { game.fetchGame() }
        awaitMain { vm.linesFlow.value.lines != null }
        // previousGames are awaited only after onResume; the onPause at the end pairs with it.
        vm.onResume()
        awaitMain { vm.linesFlow.value.previousGames != null }

        // header, then away and home each with current and opening lines; basketball leads with the spread
        val lines = vm.linesFlow.value.lines!!
        assertEquals(listOf("Spread", "Moneyline", "Total"), (lines[0] as OddsHeaderRow).labels)
        val g = game.gameStateFlow.value!!
        // Takes the away spread from the most recent full-game line entry.
        val awaySpread = g.lines!!.getValue(LineScope.FullGame).values.last().teamLines.first { it.teamId == g.awayId }.spread
        // The label is the away short name cut to three characters, a space, then the spread; a
        // short name "Abcde" with spread -3.5 would give "Abc -3.5".
        assertEquals("${g.awayTeam!!.shortName.take(3)} $awaySpread", ((lines[1] as CurrentRow).lines[0] as LineRow).label)
        assertEquals(listOf(CurrentRow::class, OpenRow::class, CurrentRow::class, OpenRow::class), lines.drop(1).map { it::class })

        // the favoured side (negative spread) shows its record as favourite, the other as underdog
        awaitMain { vm.onLineSelected(0); vm.linesFlow.value.trends != null }
        val faveDog = vm.linesFlow.value.trends!!.filterIsInstance<StatRow>().single { it.key == "record-fave-dog" }
        // A negative home spread marks the home side as favourite. With -2.5, home gets
        // record_favorite and away gets record_underdog; otherwise the labels are reversed.
        val homeFavoured = g.currentLines(LineScope.FullGame)!!.teamLines.first { it.teamId == g.homeId }.spread!!.toFloat() < 0
        assertEquals(if (homeFavoured) R.string.record_favorite else R.string.record_underdog, faveDog.homeLabelResource)
        assertEquals(if (homeFavoured) R.string.record_underdog else R.string.record_favorite, faveDog.awayLabelResource)

        // the earlier meetings are shown first, then a team's last games on its tab
        val rows = vm.linesFlow.value.previousGames!!
        val header = rows[0] as PreviousGamesHeader
        // The button labels run away, head to head, home, so index 0 below selects the away team.
        assertEquals(listOf(g.awayTeam!!.shortName, "Head to Head", g.homeTeam!!.shortName), header.buttonBarState.labels)
        assertEquals(previous.headToHead!!.map { it.gameId }, rows.filterIsInstance<HeadToHeadRow>().map { it.gameId })
        vm.onPreviousGamesSelected(0)
        awaitMain { vm.linesFlow.value.previousGames!!.any { it is GameRow } }
        assertEquals(previous.away!!.map { it.gameId }, vm.linesFlow.value.previousGames!!.filterIsInstance<GameRow>().map { it.gameId })
        vm.onPause()

        // the tab draws the lines table, then the betting trends
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Drawn without a theme wrapper and with a no-op callback.
        activity.setContent { OddsContent(vm) {} }
        settle()
        val text = screenText(activity)
        assertTrue(text.toString(), text.containsAll(listOf("SPREAD", "MONEYLINE", "TOTAL", "Betting Trends", "Overall")))
    }
}
