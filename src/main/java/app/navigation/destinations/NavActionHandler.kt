package app.navigation.destinations

import B3.C_2
import B3.G_2
import B3.Q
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
    private val navController: G_2,
    private val id: Int,
) : (Any?) -> Unit {
    /**
     * navigateTo must have the type that id expects. Int, AlarmKey, PlayerDetailsKey, MenuItem or
     * Long in the wrong place throws ClassCastException.
     */
    override fun invoke(navigateTo: Any?) {
        // Ids 0, 5 and 8 open a game. Ids 4, 7, 12 and 17 open a team, and 13 and 15 open its
        // Stats tab. Ids 2, 6, 10, 14 and 16 open a player.
        when (id) {
            0 -> navController.navigateToRoute(Route.Screen.Game(navigateTo as Int))
            1 -> navController.navigateToRoute(
                Route.Sheet.Notifications(navigateTo as AlarmKey, NotificationsOrigin.Schedule),
            )
            2 -> navController.navigateToRoute((navigateTo as PlayerDetailsKey).toRoute())
            3 -> {
                val menuItem = navigateTo as MenuItem
                // For non-sheet routes, if the entry below the top already has this route's type,
                // b() is called and nothing new is navigated to.
                if (menuItem.route !is Route.Sheet) {
                    // Previous back stack entry whose destination is not a graph
                    val iterator = navController.b.f.reversed().iterator()
                    // This skips the top entry so the search starts one below it.
                    if (iterator.hasNext()) {
                        iterator.next()
                    }
                    // With one entry or fewer on the stack, this is null and the route is
                    // navigated normally.
                    val previousEntry = iterator.asSequence().firstOrNull { it.b !is C_2 }
                    val destination = previousEntry?.b
                    if (destination != null && Fc.b_2.X(destination, menuItem.route::class)) {
                        navController.b()
                        return
                    }
                    val route = menuItem.route
                    val options = Q(menuItem, 13)
                    val controllerState = navController.b
                    val navOptions = L5.b_2.e0(options)
                    controllerState.n(controllerState.f(route), navOptions)
                    return
                }
                // Sheet routes always call b() before navigating to the sheet.
                navController.b()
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
            // Only id 11 takes a Long. Values outside the Int range are truncated by toInt().
            11 -> navController.navigateToRoute(Route.Screen.Game((navigateTo as Long).toInt()))
            12 -> navController.navigateToRoute(Route.Screen.Team(navigateTo as Int))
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
