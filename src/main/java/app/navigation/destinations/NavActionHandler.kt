/*
 * Sends one untyped argument to a destination chosen by the handler's fixed id, casting the
 * argument to the type that id expects: an Int team or game id, a Long game id, an AlarmKey, a
 * PlayerDetailsKey or a MenuItem. Most ids push a route through navigateToRoute. Id 3 handles menu
 * selections and may pop instead of navigating. Several ids behave identically, so instances
 * differ only in the id they were built with.
 */
package app.navigation.destinations

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.menu.MenuItem
import app.menu.route
import app.nav.EntityType as NotificationsOrigin
import app.navigation.navigateToRoute
import app.player.PlayerDetailsKey
import app.player.toRoute
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.TeamTab
import com.selterex.domain.model.alarm.AlarmKey

// Navigation callback; [id] selects which action this instance performs.
internal class NavActionHandler(
    private val navController: NavHostController,
    private val id: Int,
) : (Any?) -> Unit {
    /**
     * A null or wrongly typed argument for the id makes its cast throw.
     */
    override fun invoke(navigateTo: Any?) {
        when (id) {
            0 -> navController.navigateToRoute(Route.Screen.Game(navigateTo as Int))
            // Ids 1 and 9 and the fallback open the same notifications sheet and differ only in
            // the origin passed.
            1 -> navController.navigateToRoute(
                Route.Sheet.Notifications(navigateTo as AlarmKey, NotificationsOrigin.Schedule),
            )
            2 -> navController.navigateToRoute((navigateTo as PlayerDetailsKey).toRoute())
            3 -> {
                val menuItem = navigateTo as MenuItem
                // For non-sheet routes, if the entry below the top already has this route's type,
                // the menu sheet is popped and nothing new is navigated to.
                if (menuItem.route !is Route.Sheet) {
                    // Previous back stack entry whose destination is not a graph
                    val iterator = navController.currentBackStack.value.reversed().iterator()
                    // Skips the top entry so the search starts one below the current destination;
                    // an empty stack finds nothing.
                    if (iterator.hasNext()) {
                        iterator.next()
                    }
                    // Nested graph entries are passed over. For example, a stack of graph, Home,
                    // Schedule and a sheet is read as sheet (skipped), Schedule, which is found.
                    val previousEntry = iterator.asSequence().firstOrNull { it.destination !is NavGraph }
                    val destination = previousEntry?.destination
                    // The screen under the current one is the chosen one: going back reaches it.
                    if (destination != null && destination.hasRoute(menuItem.route::class)) {
                        // The match is by route class alone, so the entry reached keeps whatever
                        // arguments it already holds.
                        navController.popBackStack()
                        return
                    }
                    val route = menuItem.route
                    // Clears the stack back to the start destination, which stays because popUpTo
                    // is not inclusive; launchSingleTop prevents a second copy of a route already
                    // on top.
                    navController.navigate(route) {
                        popUpTo(navController.graph.findStartDestination().id)
                        launchSingleTop = true
                    }
                    return
                }
                // Sheet routes replace the top entry: it is popped first, then the sheet is
                // pushed.
                navController.popBackStack()
                navController.navigateToRoute(menuItem.route)
            }
            4 -> navController.navigateToRoute(Route.Screen.Team(navigateTo as Int))
            5 -> navController.navigateToRoute(Route.Screen.Game(navigateTo as Int))
            6 -> navController.navigateToRoute((navigateTo as PlayerDetailsKey).toRoute())
            7 -> navController.navigateToRoute(Route.Screen.Team(navigateTo as Int))
            8 -> navController.navigateToRoute(Route.Screen.Game(navigateTo as Int))
            9 -> navController.navigateToRoute(
                Route.Sheet.Notifications(navigateTo as AlarmKey, NotificationsOrigin.TeamSchedule),
            )
            10 -> navController.navigateToRoute((navigateTo as PlayerDetailsKey).toRoute())
            // Id 11 gets a Long and narrows it with toInt, keeping its low 32 bits.
            11 -> navController.navigateToRoute(Route.Screen.Game((navigateTo as Long).toInt()))
            12 -> navController.navigateToRoute(Route.Screen.Team(navigateTo as Int))
            // Ids 13 and 15 open the team screen on its Stats tab; 4, 7, 12 and 17 pass no tab.
            13 -> navController.navigateToRoute(Route.Screen.Team(navigateTo as Int, TeamTab.Stats))
            14 -> navController.navigateToRoute((navigateTo as PlayerDetailsKey).toRoute())
            15 -> navController.navigateToRoute(Route.Screen.Team(navigateTo as Int, TeamTab.Stats))
            16 -> navController.navigateToRoute((navigateTo as PlayerDetailsKey).toRoute())
            17 -> navController.navigateToRoute(Route.Screen.Team(navigateTo as Int))
            else -> navController.navigateToRoute(
                Route.Sheet.Notifications(navigateTo as AlarmKey, NotificationsOrigin.TeamList),
            )
        }
    }
}
