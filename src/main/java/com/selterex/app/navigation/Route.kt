/*
 * Lists every navigation destination and the deep links that reach it. Screens are @Serializable
 * types used as type-safe routes, and their constructor properties become navigation arguments.
 * Sheets carry a hand-built route string, with a companion pattern of placeholders for those that
 * take arguments, and the dialog holds one serializable object. Extension members build each
 * screen's URI under deepLinkRoot() and the NavDeepLink patterns that must match it.
 */
package com.selterex.app.navigation

import alert.AlertDisplayer
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import deeplink.deepLinkRoot
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.response.LegendKey
import app.nav.EntityType
import kotlinx.serialization.Serializable

sealed interface Route {
    sealed interface Screen: Route {
        @Serializable
        data class Team(val id: Int, val tab: TeamTab = TeamTab.Schedule) : Screen
        @Serializable
        data class Player(val teamId: Int, val playerId: String) : Screen
        @Serializable
        data object News : Screen
        @Serializable
        data object Schedule : Screen
        @Serializable
        data object Standings : Screen
        @Serializable
        data object BririRo : Screen
        @Serializable
        data class BririRoDetails(val tabIndex: Int, val sectionIndex: Int) : Screen
        @Serializable
        data class Game(val id: Int) : Screen
        @Serializable
        data class TeamList(val showBackButton: Boolean) : Screen
        @Serializable
        data object Settings : Screen
        @Serializable
        data class Draft(val leagueId: Int) : Screen
        @Serializable
        data class DraftPick(
            val overallPick: Int,
            val teamId: Int
        ) : Screen
    }

    /**
     * The route string is fixed when a sheet is built; data-class sheets put their argument values
     * into it, so equal arguments give equal routes.
     */
    sealed class Sheet(val route: String) : Route {
        data object RemoveAds : Sheet("remove-ads")

        data object ServerAlert : Sheet("server-alert-sheet")

        data object Menu : Sheet("menu")

        /**
         * Legend(key, 5) gives legend/5/ followed by key.value, in the slot order of the companion
         * pattern; both strings must change together.
         */
        data class Legend(
            val key: LegendKey,
            val leagueId: Int
        ) : Sheet("legend/$leagueId/${key.value}") {
            companion object {
                const val route = "legend/{leagueId}/{key}"
            }
        }

        data object ScheduleFilter : Sheet("schedule-filter")

        data object DraftFilter : Sheet("draft-filter")

        data object ThemeSelector : Sheet("theme-selector")

        data object TimeZoneSelector : Sheet("time-zone-selector")

        /**
         * The {key} and {screen} placeholders receive alarmKey.key and screen.name as strings, not
         * the objects themselves.
         */
        data class Notifications(
            val alarmKey: AlarmKey,
            val screen: EntityType
        ) : Sheet("notifications/${alarmKey.key}/${screen.name}") {
            companion object {
                const val route = "notifications/{key}/{screen}"
            }
        }

        /**
         * playId goes in unescaped, so it must be a single path segment for the two-placeholder
         * pattern to match.
         */
        data class BaseballPlayDetails(
            val gameId: Int,
            val playId: String
        ) : Sheet("baseball-play-details/$gameId/$playId") {
            companion object {
                const val route = "baseball-play-details/{gameId}/{playId}"
            }
        }

    }

    /**
     * Separate from Sheet.ServerAlert, which shares its name.
     */
    sealed interface Dialog : Route {
        @Serializable
        data object ServerAlert : Dialog
    }
}

/**
 * Defined on the companion the serialization plugin generates, so the base path needs no Game
 * instance.
 */
val Route.Screen.Game.Companion.deepLinkBasePath: String
    get() = deepLinkRoot() + "/game"

/**
 * For id 42 this gives the base path plus /42, the shape the type-safe Game deep link expects,
 * since id has no default and so becomes a path argument.
 */
val Route.Screen.Game.deepLinkUri: Uri
    get() = Uri.parse("${Route.Screen.Game.deepLinkBasePath}/$id")

fun Route.Screen.Game.deepLinkIntent(context: Context): Intent =
    AlertDisplayer.viewIntent(context, deepLinkUri)

val Route.Screen.Game.Companion.deepLinks: List<NavDeepLink>
    get() = listOf(
        navDeepLink<Route.Screen.Game>(deepLinkBasePath),
    )

/**
 * Standings, BririRo and News are data objects, so their extensions sit on the object itself
 * instead of a companion.
 */
val Route.Screen.Standings.deepLinkBasePath: String
    get() = deepLinkRoot() + "/standings"

/**
 * Carries no arguments. The News and BririRo URIs are likewise just their base path.
 */
val Route.Screen.Standings.deepLinkUri: Uri
    get() = Uri.parse(deepLinkBasePath)

val Route.Screen.BririRo.deepLinkBasePath: String
    get() = deepLinkRoot() + "/stat-leaders"

val Route.Screen.BririRo.deepLinkUri: Uri
    get() = Uri.parse(deepLinkBasePath)

val Route.Screen.Team.Companion.deepLinkBasePath: String
    get() = deepLinkRoot() + "/team"

/**
 * Hand-written pattern with id in the path and tab as a query parameter; deepLinkUri fills tab
 * from TeamTab.key, so id 7 with the default tab gives /team/7?tab=schedule.
 */
val Route.Screen.Team.Companion.deepLinks: List<NavDeepLink>
    get() = listOf(
        navDeepLink { uriPattern = deepLinkBasePath + "/{id}?tab={tab}" },
    )

val Route.Screen.Team.deepLinkUri: Uri
    get() = Uri.parse("${Route.Screen.Team.deepLinkBasePath}/$id?tab=${tab.key}")

fun Route.Screen.Team.deepLinkIntent(context: Context): Intent =
    AlertDisplayer.viewIntent(context, deepLinkUri)

val Route.Screen.News.deepLinkBasePath: String
    get() = deepLinkRoot() + "/news"

val Route.Screen.News.deepLinkUri: Uri
    get() = Uri.parse(deepLinkBasePath)

/**
 * Schedule has no URI builder; both the /schedule and /results paths open it.
 */
val Route.Screen.Schedule.deepLinks: List<NavDeepLink>
    get() = listOf(
        navDeepLink { uriPattern = deepLinkRoot() + "/schedule" },
        navDeepLink { uriPattern = deepLinkRoot() + "/results" },
    )

val Route.Screen.News.deepLinks: List<NavDeepLink>
    get() = listOf(
        navDeepLink<Route.Screen.News>(Route.Screen.News.deepLinkBasePath),
    )

val Route.Screen.Standings.deepLinks: List<NavDeepLink>
    get() = listOf(
        navDeepLink<Route.Screen.Standings>(Route.Screen.Standings.deepLinkBasePath),
    )

val Route.Screen.BririRo.deepLinks: List<NavDeepLink>
    get() = listOf(
        navDeepLink<Route.Screen.BririRo>(Route.Screen.BririRo.deepLinkBasePath),
    )

val Route.Screen.Draft.Companion.deepLinkBasePath: String
    get() = deepLinkRoot() + "/draft"

/**
 * leagueId has no default, so the type-safe link places it in the path, as in /draft/3.
 */
val Route.Screen.Draft.Companion.deepLinks: List<NavDeepLink>
    get() = listOf(
        navDeepLink<Route.Screen.Draft>(Route.Screen.Draft.deepLinkBasePath),
    )
