package app.settings

import app.schedule.TeamFilter

data class GameOffset(
    val offset: TeamFilter
) : OffsetKey {
    /**
     * Prints only the wrapped offset, as "Game(offset=...)".
     */
    override fun toString(): String = "Game(offset=$offset)"
}
