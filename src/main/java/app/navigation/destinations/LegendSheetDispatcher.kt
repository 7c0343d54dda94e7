package app.navigation.destinations

import androidx.navigation.NavHostController
import app.navigation.navigateToRoute
import com.selterex.app.navigation.Route
import com.selterex.domain.response.LegendKey

/**
 * Opens the legend sheet for the given league and legend key.
 */
class LegendSheetDispatcher(val navController: NavHostController) : Function2<Int, LegendKey, Unit> {
    /**
     * Same route as LegendSheetAction. The league id is moved to the route's second argument.
     */
    override fun invoke(leagueId: Int, legendKey: LegendKey) {

        navController.navigateToRoute(
            Route.Sheet.Legend(legendKey, leagueId),
        )
    }
}
