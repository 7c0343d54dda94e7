package app.ui.topbar

import androidx.compose.ui.unit.dp

/** Width kept for the navigation icon at the start of a top bar, and clear of it in the middle. */
val TopBarSideWidth = 48.dp

/** Height of the top bar below the status bar. */
val TopBarHeight = 56.dp
