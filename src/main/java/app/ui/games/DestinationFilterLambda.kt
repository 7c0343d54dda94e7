package app.ui.games

import app.dispatch.NavDestination

// True for destinations whose id has no entry in the graph's hidden routes; both modes apply the same check.
class DestinationFilterLambda(val graph: SettingsDatabase, val mode: Int) : (NavDestination) -> Boolean {
    override fun invoke(destination: NavDestination): Boolean =
        when (mode) {
            // mode does not change the result. hiddenRoutes is read on every call, so later
            // changes apply.
            0 -> !graph.hiddenRoutes.containsKey(destination.impl.id)
            else -> !graph.hiddenRoutes.containsKey(destination.impl.id)
        }
}
