/*
 * Opens the stat leaders screen by deep link and checks that both choices show, that no team's
 * full name is listed, and that the saved filter type is Player. It then taps Teams and waits
 * until both the stored filter and the screen have switched to teams. The tap goes through a local
 * helper that finds the Compose root under the decor view and walks its semantics tree for a
 * clickable node holding the text.
 */
package app.ui.content

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation.screenText
import app.navigation.settle
import app.start.AppCase
import app.start.Host
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.deepLinkUri
import com.selterex.domain.model.config.BririRoFilter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.LeagueData

/** The stat leaders' bar draws the Player/Team choice; a tap on Teams saves the Team type, on which the leaders reload as team leaders. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StatLeadersBarTest : AppCase() {
    /**
     * Full team names built as location plus name; seeing any of them on screen marks the team
     * leaders list.
     */
    private val fullNames = LeagueData.teams.map { "${it.location} ${it.name}" }

    @Test
    fun aTapOnTeamsShowsTheTeamLeaders() {
        val activity = Host.launch(Route.Screen.BririRo.deepLinkUri.toString())
        Host.load(30) { screenText(activity).containsAll(listOf("Players", "Teams")) }
        val players = screenText(activity)
        assertTrue(players.toString(), players.containsAll(listOf("Players", "Teams")))
        assertFalse(players.toString(), players.any { it in fullNames })
        val settings = Host.startViewModel(activity).appConfig
        assertEquals(BririRoFilter.Type.Player, runBlocking { settings.bririRoFilter() }.type)

        click(activity.window.decorView, "Teams")
        // Waits on both the stored type and the screen, so it passes only after the save and the
        // reload have both happened.
        Host.load(30) { runBlocking { settings.bririRoFilter() }.type == BririRoFilter.Type.Team && screenText(activity).any { it in fullNames } }
        assertEquals(BririRoFilter.Type.Team, runBlocking { settings.bririRoFilter() }.type)
    }

    private fun click(view: View, text: String) {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        // Children are searched before the node itself, so the deepest clickable node whose own or
        // descendant texts contain the text wins over a clickable ancestor.
        fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull(::find)
            ?: node.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }
        // Depth-first walk of the view hierarchy for the first view that is a Compose root.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Uses the unmerged tree so each node keeps its own text and click action; each !! throws
        // if no root, no matching node or no action is found.
        find(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!()
        settle(500)
    }
}
