/*
 * Tests NewsViewModel against the StandIn's data. Each test resets the data and loads the teams,
 * builds the view model on a NewsRepository over a ScoresApiClient, and polls uiStateFlow until
 * tabs appear. With a favourite team, the state holds a team tab and then a league tab; without
 * one, it holds a single tab. That tab's first article is rendered through NewsRoute and tapped.
 * The private helpers find the first Compose root in the window and the deepest clickable node
 * that holds a given text.
 */
package app.news

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.codec.MovingClock
import app.game.awaitMain
import app.locals.LocalUriLauncher
import app.navigation.UriLauncher
import app.navigation.screenText
import app.navigation.settle
import app.theme.AppTheme
import appearance.HeaderState
import app.codec.NewsRepository
import app.codec.StandIn
import app.nav.EntityType
import app.network.sync.ScoresApiClient
import app.settings.toggleFavoriteJob
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.LeagueData

@RunWith(RobolectricTestRunner::class)
class NewsViewModelTest {
    private val standIn = StandIn(MovingClock(Instant.now()))
    private val data = standIn.data
    private val settings = standIn.settings

    @Before
    fun setUp() {
        standIn.await {
            data.dataResetter.run()
            data.teamRepository.loadTeamsById()
        }
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theFavouriteTeamsNewsAndTheLeaguesNewsLoad() {
        val team = LeagueData.teams.first()
        // Favouriting the first team is what adds the team tab; the second test skips this and
        // gets one tab.
        standIn.await { settings.teamFavorites.toggleFavoriteJob(team.id, EntityType.Team) }
        val viewModel = NewsViewModel(
            data.appInfo, settings.teamFavorites, NewsRepository(ScoresApiClient(data.api, 0)), data.teamRepository,
            settings.appConfig, standIn.messaging, standIn.resources, settings.tracker, data.adConfigurationRepository, standIn.monitor,
            Dispatchers.IO,
        )
        // Polls every 10 ms until both tabs exist, because loading runs on Dispatchers.IO.
        standIn.await { while (viewModel.uiStateFlow.value.tabs.size < 2) delay(10) }

        // Destructuring relies on order: the team tab comes first and the league tab second.
        val (teamTab, leagueTab) = viewModel.uiStateFlow.value.tabs
        assertTrue(teamTab.label.endsWith(team.name))
        assertEquals("WNBA News", leagueTab.label)
        val articles = leagueTab.items.filterIsInstance<Article>()
        assertTrue(articles.isNotEmpty())
        assertTrue(articles.all { !it.url.isNullOrBlank() && it.title != null })
        assertEquals(null, viewModel.uiStateFlow.value.emptyState)
    }

    @Test
    fun theNewsScreenShowsTheHeadlinesAndATapOpensTheArticle() {
        val viewModel = NewsViewModel(
            data.appInfo, settings.teamFavorites, NewsRepository(ScoresApiClient(data.api, 0)), data.teamRepository,
            settings.appConfig, standIn.messaging, standIn.resources, settings.tracker, data.adConfigurationRepository, standIn.monitor,
            Dispatchers.IO,
        )
        standIn.await { while (viewModel.uiStateFlow.value.tabs.isEmpty()) delay(10) }
        // single() also asserts that, with no favourite, only the league tab exists.
        val article = viewModel.uiStateFlow.value.tabs.single().items.filterIsInstance<Article>().first()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme(HeaderState(Color(0xFFC8102E), Color(0xFF1D428A), isDark = false, headerAlpha = 0.6f)) {
                // Providing a UriLauncher over this activity makes the tap start an activity that
                // Robolectric records on it.
                CompositionLocalProvider(LocalUriLauncher provides UriLauncher(activity)) { NewsRoute(viewModel) {} }
            }
        }
        settle()
        assertTrue(screenText(activity).containsAll(listOf(article.title!!, article.date!!)))

        // Uses the first ViewRootForTest found under the decor view; its unmerged tree keeps the
        // headline's own nodes.
        val root = (activity.window.decorView.rootView as android.view.ViewGroup).let { findRoot(it) }!!.semanticsOwner.unmergedRootSemanticsNode
        findClickable(root, article.title!!)!!.config[SemanticsActions.OnClick].action!!()
        var opened: Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so the intent is kept on
        // the first non-null check.
        awaitMain { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals(article.url, opened!!.dataString)
    }

    /**
     * Searches depth-first in child order; a plain View that is not a Compose root yields null.
     */
    private fun findRoot(view: android.view.View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects only Text values, not content descriptions, of the node and all its descendants.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * Children are tried first, so the deepest clickable node containing the text wins over any
     * clickable ancestor.
     */
    private fun findClickable(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { findClickable(it, text) }
            ?: node.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }
}
