package app.nav

/** Screens reported by name alone, with their attributes (see AnalyticsTracker.dispatchEvent). */
object AnalyticsScreen {
    val GAME_TAB: NavRoute = object : NavRoute("game_tab") {}
}
