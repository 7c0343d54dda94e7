package app.start

import app.navigation.screenText
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.TeamTab
import com.selterex.app.navigation.deepLinkUri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** A deep link starts the app on its own route: a team's link opens that team's page at its tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkStartTest : AppCase() {
    @Test
    fun aTeamLinkOpensTheTeamPageAtItsTab() {
        val playing = server.season.games.filter { it.day == 0 }.flatMap { it.teams() }
        val team = server.season.games.flatMap { it.teams() }.first { it !in playing }
        val activity = Host.launch(Route.Screen.Team(team.id, TeamTab.Stats).deepLinkUri.toString())
        Host.load(30) { team.name in screenText(activity) }
        assertTrue(screenText(activity).toString(), team.name in screenText(activity))
    }
}
