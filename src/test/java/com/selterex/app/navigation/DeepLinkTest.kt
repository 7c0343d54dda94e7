/*
 * Sets up a NavHostController backed by a Compose navigator and opens routes and URIs on it.
 * Besides links opening screens, the tests check that a route builds its own URI, that a tab
 * survives both a link and typed navigation, and that built intents resolve to the main activity.
 * Every open starts from Settings, so a link that matches must move the controller off it.
 */
package com.selterex.app.navigation

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.navigation.graph.composable
import app.navigation.navigateToRoute
import deeplink.deepLinkRoot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

/**
 * The deep links of Route.kt open their routes: the screens are registered as the app's graph
 * registers them, then each URI goes through NavController.handleDeepLink as an incoming intent.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val nav = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        // The Compose navigator has to be registered before the graph is set, because composable
        // destinations need it.
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = Route.Screen.Schedule::class) {
            // Player and Settings get no links, so they are reachable by navigation but by no URI.
            val screens: List<Pair<KClass<*>, List<androidx.navigation.NavDeepLink>>> = listOf(
                Route.Screen.Schedule::class to Route.Screen.Schedule.deepLinks,
                Route.Screen.Game::class to Route.Screen.Game.deepLinks,
                Route.Screen.Team::class to Route.Screen.Team.deepLinks,
                Route.Screen.Player::class to emptyList(),
                Route.Screen.News::class to Route.Screen.News.deepLinks,
                Route.Screen.Standings::class to Route.Screen.Standings.deepLinks,
                Route.Screen.BririRo::class to Route.Screen.BririRo.deepLinks,
                Route.Screen.Draft::class to Route.Screen.Draft.deepLinks,
                Route.Screen.Settings::class to emptyList(),
            )
            screens.forEach { (route, links) -> composable(this, route, links) {} }
        }
    }

    private fun open(path: String) {
        // If a link matched nothing, the controller would stay on Settings and currentIs would
        // fail.
        nav.navigate(Route.Screen.Settings)
        assertTrue(nav.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkRoot() + path))))
    }

    private fun <T : Any> currentIs(route: KClass<T>) =
        assertTrue(nav.currentDestination.toString(), nav.currentDestination!!.hasRoute(route))

    @Test
    fun gameLinkOpensTheGame() {
        open("/game/42")
        assertEquals(Route.Screen.Game(42), nav.currentBackStackEntry!!.toRoute<Route.Screen.Game>())
        // Checks the other direction: the route builds the same URI that was opened.
        assertEquals(Uri.parse(deepLinkRoot() + "/game/42"), Route.Screen.Game(42).deepLinkUri)
    }

    @Test
    fun teamLinkCarriesItsTabByKey() {
        val uri = Route.Screen.Team(7, TeamTab.Roster).deepLinkUri
        // The Roster tab travels in the query as the key depth-chart, not as its enum name;
        // handling the link turns it back into Roster.
        assertEquals(deepLinkRoot() + "/team/7?tab=depth-chart", uri.toString())
        nav.navigate(Route.Screen.Settings)
        assertTrue(nav.handleDeepLink(Intent(Intent.ACTION_VIEW, uri)))
        assertEquals(Route.Screen.Team(7, TeamTab.Roster), nav.currentBackStackEntry!!.toRoute<Route.Screen.Team>())
    }

    @Test
    fun listLinksOpenTheirScreens() {
        open("/schedule"); currentIs(Route.Screen.Schedule::class)
        // Both /schedule and /results land on the Schedule screen.
        open("/results"); currentIs(Route.Screen.Schedule::class)
        open("/news"); currentIs(Route.Screen.News::class)
        open("/standings"); currentIs(Route.Screen.Standings::class)
        open("/stat-leaders"); currentIs(Route.Screen.BririRo::class)
    }

    @Test
    fun draftLinkOpensTheDraft() {
        open("/draft/8")
        assertEquals(Route.Screen.Draft(8), nav.currentBackStackEntry!!.toRoute<Route.Screen.Draft>())
    }

    @Test
    fun typedNavigationKeepsTheTab() {
        nav.navigateToRoute(Route.Screen.Team(3, TeamTab.Stats))
        assertEquals(Route.Screen.Team(3, TeamTab.Stats), nav.currentBackStackEntry!!.toRoute<Route.Screen.Team>())
    }

    @Test
    fun deepLinkIntentsReachMainActivity() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        listOf(Route.Screen.Game(42).deepLinkIntent(context), Route.Screen.Team(7).deepLinkIntent(context)).forEach {
            val activity = context.packageManager.resolveActivity(it, 0)?.activityInfo?.name
            // Resolution goes through the manifest's intent filters, and the activity is compared
            // by its fully qualified class name.
            assertEquals("com.selterex.app.ui.activities.MainActivity", activity)
        }
    }
}
