/*
 * A Marker carrying a TeamFilter offset, printed as Game(offset=...).
 */
package app.settings

import app.ui.TeamFilter

data class GameOffset(
    val offset: TeamFilter
) : Marker {
    override fun toString(): String = "Game(offset=$offset)"
}
