/*
 * The full screen state: list rows, top bar, clock, scroll position, on-clock flag.
 */
package app.draft

import kotlinx.collections.immutable.ImmutableList

data class DraftState(
    val items: ImmutableList<DraftListItem>,
    val topBar: DraftTopBarVisualState,
    val clock: DraftClock?,
    val scrollIndex: Int,
    val isOnTheClock: Boolean,
)
