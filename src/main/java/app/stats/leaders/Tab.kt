/*
 * Named tab that pairs its label with that tab's list state.
 */
package app.stats.leaders

import app.tabs.TabItem

data class Tab(
    override val label: String,
    val state: BririRoState,
) : TabItem
