/*
 * Screen state: the rows to draw and whether rows show logos.
 */
package app.teamlist

import kotlinx.collections.immutable.ImmutableList

data class TeamListState(
    val items: ImmutableList<Item>,

    val showLogos: Boolean
)
