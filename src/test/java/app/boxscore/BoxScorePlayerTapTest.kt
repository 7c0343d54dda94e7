package app.boxscore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.api.BASE_URL_PROPERTY
import app.navigation.screenText
import app.start.Host
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.deepLinkUri
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.LeagueData

/** A tap on a player's row of a game's box score opens that player's page, loaded. */
@RunWith(RobolectricTestRunner::class)
class BoxScorePlayerTapTest {
    private val server = BackendServer(0).start().also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }

    @After
    fun close() = server.close()

    @Test
    fun aPlayerRowOpensThePlayersPageWithTheirName() {
        val game = server.season.games.first { server.season.state(it, Instant.now()).complete }
        val activity = Host.launch(Route.Screen.Game(game.id).deepLinkUri.toString())
        Host.load(30) { "Box Score" in screenText(activity) }
        click(activity) { "Box Score" in it }
        Host.load(10) { game.away.shortName in screenText(activity) }
        click(activity) { it == listOf(game.away.shortName) }
        val roster = LeagueData.roster(game.away)
        Host.load(10) { screenText(activity).any { text -> roster.any { "${it.first.first()}.${it.last}" in text } } }

        val row = click(activity) { texts -> roster.any { p -> texts.any { "${p.first.first()}.${p.last}" in it } } }
        val player = roster.first { p -> row.any { "${p.first.first()}.${p.last}" in it } }
        Host.load(30) { "${player.first} ${player.last}" in screenText(activity) }
        assertTrue(screenText(activity).toString(), "${player.first} ${player.last}" in screenText(activity))
    }

    /** Clicks the deepest clickable node whose texts [match]; gives those texts. */
    private fun click(activity: Activity, match: (List<String>) -> Boolean): List<String> {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull(::find)
            ?: node.takeIf { SemanticsActions.OnClick in it.config && match(texts(it)) }
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        val node = find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!
        node.config[SemanticsActions.OnClick].action!!()
        return texts(node)
    }
}
