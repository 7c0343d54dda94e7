/*
 * Opens the team page through its deep link in a running app and works its tab row through Compose
 * semantics. Both helpers first find the root by walking the view tree depth-first for the first
 * ViewRootForTest, then search its unmerged semantics tree. selectedTabs collects the texts under
 * every node with Role.Tab that is marked Selected. click runs the OnClick action of the innermost
 * node whose subtree holds the text, then settles so the pager can move. The case checks the
 * initial selection from the link, then the selection after a tap.
 */
package app.team

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation.screenText
import app.navigation.settle
import app.start.AppCase
import app.start.Host
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.TeamTab
import com.selterex.app.navigation.deepLinkUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.LeagueData

/** The team page's header draws its tab row, selected at the pager's page; a tap on a tab moves the pager to that tab's page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TeamHeaderTest : AppCase() {
    @Test
    fun aTapOnATabMovesThePagerToThatTab() {
        val team = LeagueData.teams.first()
        // The link names the Schedule tab, so the header has to start with Schedule selected.
        val activity = Host.launch(Route.Screen.Team(team.id, TeamTab.Schedule).deepLinkUri.toString())
        // Loading goes on until Roster shows in the screen text; the tab labels are read only
        // after that.
        Host.load(30) { "Roster" in screenText(activity) }
        val before = screenText(activity)
        assertTrue(before.toString(), before.containsAll(listOf("Roster", "Schedule", "Standings", "Team Stats", "Player Stats", "News")))
        assertEquals(listOf("Schedule"), selectedTabs(activity.window.decorView))

        click(activity.window.decorView, "Roster")
        assertEquals(listOf("Roster"), selectedTabs(activity.window.decorView))
    }

    private fun selectedTabs(view: View): List<String> {
        // texts gathers the node's own texts and those of all its descendants, because in the
        // unmerged tree a tab's label can sit on a child node.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        fun selected(node: SemanticsNode): List<String> =
            (if (node.config.getOrNull(SemanticsProperties.Role) == Role.Tab && node.config.getOrNull(SemanticsProperties.Selected) == true) texts(node) else emptyList()) + node.children.flatMap(::selected)
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        return selected(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun click(view: View, text: String) {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        // Children are searched before the node itself, so the innermost clickable node holding
        // the text wins over any enclosing container that also contains it.
        fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull(::find)
            ?: node.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // The action is invoked directly instead of through touch input; settle(500) then lets the
        // pager move before the selection is read again.
        find(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!()
        settle(500)
    }
}
