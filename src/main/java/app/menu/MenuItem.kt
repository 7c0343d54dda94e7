package app.menu

import com.selterex.app.navigation.Route
import com.selterex.domain.model.app.AppLeague

/**
 * An entry of the main menu sheet. The graph also keeps the one of the screen in view, so the menu
 * can mark it.
 */
enum class MenuItem {
    Schedule,
    News,
    Standings,
    BririRo,
    Teams,
    Draft,
    Settings,
    RemoveAds,
}

/** Where the entry leads: a screen, or for RemoveAds the purchase sheet. */
val MenuItem.route: Route
    get() = when (this) {
        MenuItem.Schedule -> Route.Screen.Schedule
        MenuItem.News -> Route.Screen.News
        MenuItem.Standings -> Route.Screen.Standings
        MenuItem.BririRo -> Route.Screen.BririRo
        MenuItem.Teams -> Route.Screen.TeamList(false)
        MenuItem.Draft -> Route.Screen.Draft(AppLeague.WNBA.id)
        MenuItem.Settings -> Route.Screen.Settings
        MenuItem.RemoveAds -> Route.Sheet.RemoveAds
    }
