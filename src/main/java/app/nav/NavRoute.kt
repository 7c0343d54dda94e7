package app.nav

/**
 * A screen or event as analytics and ads name it; [name] is what they report.
 */
abstract class NavRoute(val name: String)

/** Events tracked outside a screen. */
object NavEvent {
    val CAMPAIGN: NavRoute = Generic("campaign")
}
