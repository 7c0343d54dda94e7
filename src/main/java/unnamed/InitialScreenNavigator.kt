/*
 * Navigates the controller to the given route and does nothing when the route is null; any
 * Throwable from navigation is logged at WARNING and swallowed, so navigate never throws it to the
 * caller.
 */
package unnamed

import androidx.navigation.NavHostController
import app.logging.Log2
import app.navigation.navigateToRoute
import com.selterex.app.navigation.Route
import java.util.logging.Level

class InitialScreenNavigator(
    val navController: NavHostController,
    val route: Route?
) {
    fun navigate() {
        if (route != null) {
            try {
                navController.navigateToRoute(route)
            } catch (e: Throwable) {
                Log2.log(
                    Level.WARNING,
                    "initialScreen navigateToRoute",
                    e
                )
            }
        }
    }
}
