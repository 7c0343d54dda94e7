package app.dispatch

import androidx.navigation.NavHostController
import app.navigation.navigateToRoute
import com.selterex.app.navigation.Route

/** A screen's or sheet's navigation without argument: [kind] 4 opens the menu sheet; the sheets' kinds close the sheet. */
class NavigatorAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> navController.navigateToRoute(Route.Sheet.Menu)
            else -> navController.popBackStack()
        }
    }
}
