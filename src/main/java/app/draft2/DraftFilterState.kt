/*
 * Screen state: the team rows plus a flag filled from the shouldShowTip setting.
 */
package app.draft2

import app.schedule.filter.TeamRowItem
import kotlinx.collections.immutable.ImmutableList

data class DraftFilterState(
    val items: ImmutableList<TeamRowItem>,
    val showingImages: Boolean,
)
