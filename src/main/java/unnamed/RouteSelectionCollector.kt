/*
 * Stores in appConfig.currentRoute the Game or Team route decoded from the back stack entry,
 * checking Game first. Any other destination sets it to null.
 */
package unnamed

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import app.flows.StartViewModel
import com.selterex.app.navigation.Route

suspend fun collectRouteSelection(entry: NavBackStackEntry, viewModel: StartViewModel) {
    val route: Route? =
        when {
            entry.destination.hasRoute(Route.Screen.Game::class) -> {
                entry.toRoute<Route.Screen.Game>()
            }
            entry.destination.hasRoute(Route.Screen.Team::class) -> {
                entry.toRoute<Route.Screen.Team>()
            }
            else -> null
        }
    viewModel.appConfig.currentRoute = route
}
