/*
 * Whole-screen state: top bar, screen contents and a loading flag.
 */
package app.schedule2

import app.teamheader.TopBarState

data class ScheduleState(
    val topBarState: TopBarState,
    val screenState: ScreenState,
    val showLoadingState: Boolean,
)
