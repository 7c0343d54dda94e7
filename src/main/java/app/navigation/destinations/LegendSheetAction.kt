package app.navigation.destinations

import androidx.navigation.NavHostController
import app.navigation.navigateToRoute
import com.selterex.app.navigation.Route
import com.selterex.domain.response.LegendKey

/**
 * Opens the legend sheet for the given league and legend key.
 */
class LegendSheetAction(val navController: NavHostController) : Function2<Int, LegendKey, Unit> {
    /**
     * The league id arrives first but goes second into Route.Sheet.Legend.
     */
    override fun invoke(leagueId: Int, legendKey: LegendKey) {

        navController.navigateToRoute(
            Route.Sheet.Legend(legendKey, leagueId),
        )
    }
}
