package app.nav

/** Screens reported by name that have no route class of their own. */
object ScreenEvent {
    val RemoveAds: NavRoute = Generic("remove_ads")
}

/** Events reported by name. */
object AnalyticsEvent {
    val Purchase: NavRoute = Generic("purchase")
}
