package app.intro

import com.selterex.app.navigation.Route

/** Navigates to a route: the start sequence opens the server alert through it. */
typealias IntroFlow = (Route) -> Unit
