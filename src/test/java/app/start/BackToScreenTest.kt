package app.start

import app.navigation.click
import app.navigation.screenText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** A screen left and come back to shows what it had: the schedule, after a game page and Back; a team page opened from a game shows its schedule. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackToScreenTest : AppCase() {
    @Test
    fun backFromAGameShowsTheSchedulesGames() {
        val activity = Host.launch()
        val playing = server.season.games.filter { it.day == 0 }.flatMap { game -> game.teams().map { it.name } }
        Host.load(30) { screenText(activity).count { it in playing } >= 2 }
        val shown = screenText(activity).filter { it in playing }
        assertTrue(screenText(activity).toString(), shown.size >= 2)

        click(activity, shown.first())
        Host.load(10) { "Matchup" in screenText(activity) }
        assertTrue(screenText(activity).toString(), "Matchup" in screenText(activity))

        activity.onBackPressed()
        Host.load(10) { screenText(activity).containsAll(shown) }
        assertTrue(screenText(activity).toString(), screenText(activity).containsAll(shown))

        // the game again, then its team's page, opened by the team's name in the game's header, shows its schedule
        click(activity, shown.first())
        Host.load(10) { "Matchup" in screenText(activity) }
        click(activity, shown.first())
        fun games() = screenText(activity).filter { it.startsWith("vs ") || it.startsWith("@ ") }
        Host.load(20) { games().isNotEmpty() }
        assertTrue(screenText(activity).toString(), games().isNotEmpty())
    }
}
