/*
 * Pager tab pairing a label with its GameTab.
 */
package app.game

import app.tabs.TabItem

data class Tab(
    override val label: String,
    val gameTab: GameTab,
) : TabItem {
    override fun tabLabel(): String = label
}
