/*
 * Launches the app on the standings deep link through Host and waits until a row naming a
 * LeagueData team is on screen. It taps the deepest clickable node that holds such a name and
 * checks the route the start view model records. rowTeam matches a team when any text contains its
 * name after a space. The same rule finds a team on screen and in the tapped row's texts.
 */
package app.screen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation.screenText
import app.start.AppCase
import app.start.Host
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.deepLinkUri
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.backend.LeagueData

/** On the standings, a tap on a team's row opens that team's page. */
class StandingsRowTapTest : AppCase() {
    @Test
    fun aTeamRowOpensThatTeamsPage() {
        val activity = Host.launch(Route.Screen.Standings.deepLinkUri.toString())
        fun rowTeam(texts: List<String>) = LeagueData.teams.firstOrNull { team -> texts.any { " ${team.name}" in it } }
        Host.load(30) { rowTeam(screenText(activity)) != null }

        val team = rowTeam(click(activity) { rowTeam(it) != null })!!
        // Navigation after the tap is not immediate, so the test waits for currentRoute before
        // casting it to Route.Screen.Team; any other route type makes the cast throw.
        Host.load(10) { Host.startViewModel(activity).appConfig.currentRoute != null }
        assertEquals(team.id, (Host.startViewModel(activity).appConfig.currentRoute as Route.Screen.Team).id)
    }

    /** Clicks the deepest clickable node whose texts [match]; gives those texts. */
    private fun click(activity: Activity, match: (List<String>) -> Boolean): List<String> {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        // Children are searched first, so the innermost clickable match, the row rather than the
        // list holding it, is the one clicked.
        fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull(::find)
            ?: node.takeIf { SemanticsActions.OnClick in it.config && match(texts(it)) }
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        val node = find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!
        node.config[SemanticsActions.OnClick].action!!()
        return texts(node)
    }
}
