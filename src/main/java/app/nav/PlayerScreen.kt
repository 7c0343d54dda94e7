/*
 * Route keyed "player" that carries only a player id string.
 */
package app.nav

data class Player(val playerId: String) : NavRoute("player")
