/*
 * Per-tab contents: list items plus flags for showing logos and headshots.
 */
package app.stats.leaders

import kotlinx.collections.immutable.ImmutableList

data class BririRoState(
    val items: ImmutableList<BririRoItem>,
    val showingLogos: Boolean,
    val showingHeadshots: Boolean,
)
