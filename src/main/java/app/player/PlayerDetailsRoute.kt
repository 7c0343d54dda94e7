package app.player

import com.selterex.app.navigation.Route

/** The player page this key opens. */
fun PlayerDetailsKey.toRoute(): Route.Screen.Player = Route.Screen.Player(teamId, playerId)
