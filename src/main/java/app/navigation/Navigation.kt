package app.navigation

import androidx.navigation.NavHostController
import com.selterex.app.navigation.Route

// Sheets are navigated to by their string route, screens by their typed route
fun NavHostController.navigateToRoute(route: Route) {
    // The return keeps a sheet from also being navigated as a typed route.
    if (route is Route.Sheet) {
        navigate(route.route)
        return
    }
    navigate(route)
}
