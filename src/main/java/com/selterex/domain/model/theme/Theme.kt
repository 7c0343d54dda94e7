/*
 * A theme is either one of the fixed palette colors or a team, referenced by its integer id.
 */
package com.selterex.domain.model.theme

sealed interface Theme {
  data class Color(val color: ThemeColor) : Theme
  data class Team(val teamId: Int) : Theme
}
