/*
 * Casts the two untyped arguments to what the chosen route needs. Kind 0 builds a Notifications
 * sheet from an AlarmKey and an EntityType, 1 a DraftPick screen from two Ints, and 2 a
 * BaseballPlayDetails sheet from an Int and a String.
 */
package unnamed

import androidx.navigation.NavHostController as NavController
import app.navigation.navigateToRoute
import app.nav.EntityType
import com.selterex.app.navigation.Route
import com.selterex.domain.model.alarm.AlarmKey

/** Navigates to one of several routes; [kind] selects which one. */
class RouteNavigationLambda(
    private val navController: NavController,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(
        first: Any?,
        second: Any?,
    ) {
        // A null argument or one of the wrong type throws ClassCastException, because every cast
        // targets a non-null type.
        when (kind) {
            0 -> {
                val alarmKey = first as AlarmKey
                val screen = second as EntityType
                navController.navigateToRoute(Route.Sheet.Notifications(alarmKey, screen))
            }
            1 -> {
                navController.navigateToRoute(Route.Screen.DraftPick(first as Int, second as Int))
            }
            2 -> {
                val id = first as Int
                val playId = second as String
                navController.navigateToRoute(Route.Sheet.BaseballPlayDetails(id, playId))
            }
            else -> {
                // Any other kind opens BririRoDetails and expects two Ints.
                navController.navigateToRoute(Route.Screen.BririRoDetails(first as Int, second as Int))
            }
        }
    }
}
