/*
 * Opens a completed game by deep link, switches to its box score and taps the first row that
 * matches an away-team player. It then waits for that player's full name to appear. Host.load
 * polls the screen text up to a limit, so each step waits for the screen it needs.
 */
package app.boxscore

import app.navigation.click
import app.navigation.screenText
import app.start.AppCase
import app.start.Host
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.deepLinkUri
import java.time.Instant
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.LeagueData

/** A tap on a player's row of a game's box score opens that player's page, loaded. */
class BoxScorePlayerTapTest : AppCase() {
    @Test
    fun aPlayerRowOpensThePlayersPageWithTheirName() {
        // Uses the real current time, so the completed game is whichever the server's season marks
        // ended now.
        val game = server.season.games.first { server.season.state(it, Instant.now()).complete }
        val activity = Host.launch(Route.Screen.Game(game.id).deepLinkUri.toString())
        Host.load(30) { "Box Score" in screenText(activity) }
        click(activity, "Box Score")
        // Waits until the away team's short name, the box score's team switch, is on screen, then
        // taps it.
        Host.load(10) { game.away.shortName in screenText(activity) }
        click(activity, game.away.shortName)
        val roster = LeagueData.roster(game.away)
        // Finds the first screen text that starts with a roster player's first initial, a dot, the
        // last name and a space. For example, Ann Lee matches "A.Lee 12". It returns that text
        // paired with the player, or null if none matches.
        fun row() = screenText(activity).firstNotNullOfOrNull { text -> roster.firstOrNull { text.startsWith("${it.first.first()}.${it.last} ") }?.let { text to it } }
        Host.load(10) { row() != null }

        val (text, player) = row()!!
        // The full name must be absent before the tap, so that finding it later proves that the
        // player's page opened.
        assertFalse("${player.first} ${player.last}" in screenText(activity))
        click(activity, text)
        Host.load(30) { "${player.first} ${player.last}" in screenText(activity) }
        // The message prints the whole screen text if the name is missing.
        assertTrue(screenText(activity).toString(), "${player.first} ${player.last}" in screenText(activity))
    }
}
