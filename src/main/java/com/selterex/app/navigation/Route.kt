package com.selterex.app.navigation

import alert.AlertDisplayer
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import deeplink.deepLinkRoot

/**
 * Base path without an id. deepLinkUri appends it.
 */
val Route.Screen.Game.Companion.deepLinkBasePath: String
    get() = deepLinkRoot() + "/game"

/**
 * For example, id 42 gives "<root>/game/42".
 */
val Route.Screen.Game.deepLinkUri: Uri
    get() = Uri.parse("${Route.Screen.Game.deepLinkBasePath}/$id")

fun Route.Screen.Game.deepLinkIntent(context: Context): Intent =
    AlertDisplayer.viewIntent(context, deepLinkUri)

/**
 * The typed builder adds Game's arguments to the base path.
 */
val Route.Screen.Game.Companion.deepLinks: List<NavDeepLink>
    get() = listOf(
        navDeepLink<Route.Screen.Game>(deepLinkBasePath),
    )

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
 * This pattern must match deepLinkUri below: the path id, then tab as a query parameter.
 */
val Route.Screen.Team.Companion.deepLinks: List<NavDeepLink>
    get() = listOf(
        navDeepLink { uriPattern = deepLinkBasePath + "/{id}?tab={tab}" },
    )

/**
 * For example, id 7 with TeamTab.Roster gives "<root>/team/7?tab=depth-chart".
 */
val Route.Screen.Team.deepLinkUri: Uri
    get() = Uri.parse("${Route.Screen.Team.deepLinkBasePath}/$id?tab=${tab.key}")

fun Route.Screen.Team.deepLinkIntent(context: Context): Intent =
    AlertDisplayer.viewIntent(context, deepLinkUri)

val Route.Screen.News.deepLinkBasePath: String
    get() = deepLinkRoot() + "/news"

val Route.Screen.News.deepLinkUri: Uri
    get() = Uri.parse(deepLinkBasePath)

/**
 * Both /schedule and /results open the Schedule screen.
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

val Route.Screen.Draft.Companion.deepLinks: List<NavDeepLink>
    get() = listOf(
        navDeepLink<Route.Screen.Draft>(Route.Screen.Draft.deepLinkBasePath),
    )
