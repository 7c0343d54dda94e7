package app.team

import app.tabs.TabItem
import com.selterex.app.navigation.TeamTab

/**
 * Team tab item with strongly-typed tab identifier.
 */
data class Tab(
    override val label: String,
    val teamTab: TeamTab,
) : TabItem
