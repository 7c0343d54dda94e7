/*
 * Opens the legend sheet route for a league id and a legend key, as a two-argument function object
 * that callers invoke like a lambda.
 */
package app.navigation.destinations

import app.navigation.navigateToRoute
import androidx.navigation.NavHostController
import com.selterex.app.navigation.Route
import com.selterex.domain.response.LegendKey

internal class ComposableLegendNavigator(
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
