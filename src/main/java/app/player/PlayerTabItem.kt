package app.player

import tabs.TabItem

/**
 * A tab entry whose title() is its label.
 */
data class PlayerTabItem(
    val label: String,
    val type: PlayerTabType
) : TabItem {
    override fun title(): String = label
}
