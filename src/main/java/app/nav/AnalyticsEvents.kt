package app.nav

/** Events analytics.AnalyticsTracker sends that are no screen of their own. */
object UserPropertyEvent : NavRoute("user_property")

object LinkOpenedEvent : NavRoute("link_opened")

object AdImpressionEvent : NavRoute("ad_impression")

object AdRequestedEvent : NavRoute("ad_requested")

object AdFailedEvent : NavRoute("ad_failed")

object AdClickEvent : NavRoute("ad_click")

object FavoriteAdded : NavRoute("favorite_added")

object FavoriteRemoved : NavRoute("favorite_removed")

/** An event reported by its name alone. */
open class TypedEvent(name: String) : NavRoute(name)

/** An event that also reports a content [type]. */
open class ContentTypedEvent(name: String, val type: String?) : TypedEvent(name)

/** A game screen's tab. */
data class GameTabScreen(val tab: String, val stats: String?) : NavRoute("game_tab")

/** A draft pick's screen. */
data class PickScreen(val pick: Int) : NavRoute("pick")

/** A team screen's tab. */
data class TeamTabScreen(val teamTab: String) : NavRoute("team_tab")

/** The schedule was refreshed by hand. */
object ScheduleRefreshEvent : NavRoute("schedule_refresh")

/** The answer to a prompt of the schedule ("yes" or "dismiss"). */
object PromptActionEvent : NavRoute("prompt_action")

/** A stat's full leader list: its tab and section. */
data class BririRoViewEvent(val tab: Int, val section: Int) : NavRoute("stat_leader_details")
