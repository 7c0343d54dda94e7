/*
 * Route keyed "team" that carries one Team value.
 */
package app.nav

import com.selterex.domain.model.team.Team

data class TeamScreen(val team: Team) : NavRoute("team")
