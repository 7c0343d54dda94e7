/*
 * Route keyed "notifications"; the origin type, game and team may each be null.
 */
package app.nav

import com.selterex.domain.model.game.Game
import com.selterex.domain.model.team.Team

data class Notifications(val fromScreen: EntityType?, val game: Game?, val team: Team?) : NavRoute("notifications")
