/*
 * Navigation route with the fixed key "game", carrying one Game value.
 */
package app.nav

import com.selterex.domain.model.game.Game

data class GameScreen(val game: Game) : NavRoute("game")
