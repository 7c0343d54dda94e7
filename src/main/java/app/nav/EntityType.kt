package app.nav

/**
 * The screen an action came from: sent with analytics events, and the origin of the notification
 * settings sheet (its route carries [name]).
 */
enum class EntityType(val screenName: String) {
    Schedule("schedule"),
    TeamSchedule("team_schedule"),
    TeamList("team_list"),
    Team("team"),
    Game("game"),
    DeepLink("deep_link"),
}
