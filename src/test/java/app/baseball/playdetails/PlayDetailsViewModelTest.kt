/*
 * Checks that PlayDetailsViewModel, given a play id that the completed game does not hold, loads
 * but leaves its play state null, so no play is shown.
 */
package app.baseball.playdetails

import androidx.lifecycle.SavedStateHandle
import app.codec.StandIn
import app.game.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayDetailsViewModelTest {
    private val standIn = StandIn()

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aPlayTheGameDoesNotHoldClosesTheSheet() {
        // A game that has ended at StandIn's default clock.
        val game = standIn.server.season.games.first { standIn.server.season.state(it, standIn.clock.now).complete }
        // The saved state carries the real game id and a play id that matches no play.
        val vm = PlayDetailsViewModel(
            SavedStateHandle(mapOf("gameId" to game.id.toString(), "playId" to "no-such-play")),
            standIn.data.gameRepository, standIn.data.teamRepository, standIn.settings.appConfig, standIn.settings.appInfo,
        )
        // Waits until loading reads true; the play state is asserted only after that.
        awaitMain { vm.loading.value }
        assertEquals(null, vm.playState.value)
    }
}
