package app.navigation

import androidx.navigation.NavHostController
import app.draft.DraftPickItem
import com.selterex.app.navigation.Route

/** A screen's navigation with two arguments; [kind] 1 opens the tapped draft pick (the second argument tells a tap on the clock's previous pick). */
class NavControllerAction(private val navController: NavHostController, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        val pick = first as DraftPickItem
        navController.navigateToRoute(Route.Screen.DraftPick(pick.overallPick, pick.teamId))
    }
}
