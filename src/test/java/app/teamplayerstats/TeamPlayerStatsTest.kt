package app.teamplayerstats

import app.navigation.screenText
import app.start.AppCase
import app.start.Host
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.TeamTab
import com.selterex.app.navigation.deepLinkUri
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.util.Collections
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.Answers
import stubs.backend.BackendServer
import stubs.backend.LeagueData

/** The stand-in's clock stands still, so its figures are those the tab loaded. */
private val clock = Clock.fixed(Instant.now(), ZoneOffset.UTC)

/** The team page's Player Stats tab: the section's headers, then a row a player with their figures, as the stand-in gives them. */
class TeamPlayerStatsTest : AppCase(BackendServer(0, clock)) {
    @Test
    fun theTabShowsTheTeamsPlayersAndFigures() {
        val team = LeagueData.teams.first()
        val stats = Answers(server.season, clock).playerStats(team.id)
        val section = stats.sections.single()
        val rows = section.stats.take(3).map { row -> listOf(stats.roster!![row.playerIndex].let { "${it.first.first()}.${it.last}" }) + row.stats }
        val activity = Host.launch(Route.Screen.Team(team.id, TeamTab.PlayerStats).deepLinkUri.toString())
        fun shown(cells: List<String>) = Collections.indexOfSubList(screenText(activity), cells) >= 0
        Host.load(30) { shown(rows.first()) }

        assertTrue(screenText(activity).toString(), shown(listOf(section.label) + section.headers))
        rows.forEach { assertTrue(screenText(activity).toString(), shown(it)) }
    }
}
