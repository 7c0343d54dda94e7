package app.player

import app.tabs.TabItem

/**
 * A tab entry whose title() is its label.
 */
data class PlayerTabItem(
    override val label: String,
    val type: PlayerTabType
) : TabItem {
    fun title(): String = label
}

/** A player page tab: one stats category's table, or the bio. */
enum class PlayerTabType { Stats, Bio }
