package app.draft

import app.topbar.TopBarState

/**
 * As a data class, a rebuild with identical fields compares equal to the previous state.
 */
data class DraftState(
    val items: Gb.b_2<DraftListItem>,
    val topBarState: TopBarState,
    val clock: DraftClock?,
    val initialScrollIndex: Int,
    val picking: Boolean,
)
