package events

import app.nav.NavRoute

/** The analytics event of a saved alert. */
object AlarmAnalyticsEvent {
    val ALARM: NavRoute = object : NavRoute("alarm") {}
}
