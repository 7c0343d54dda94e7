/*
 * Navigates to the legend sheet route, passing league as leagueId along with the key. It is a
 * Function2, so callers invoke it like a lambda that takes league first.
 */
package app.navigation.destinations

import app.navigation.navigateToRoute
import androidx.navigation.NavHostController
import com.selterex.app.navigation.Route
import com.selterex.domain.response.LegendKey

internal class LegendSheetNavigator(
    private val navigator: NavHostController,
) : Function2<Int, LegendKey, Unit> {
    override fun invoke(league: Int, key: LegendKey) {
        navigator.navigateToRoute(
            Route.Sheet.Legend(
                key = key,
                leagueId = league,
            ),
        )
    }
}
