package app.ui.measure

import kotlinx.collections.immutable.ImmutableList

/** A row of toggle buttons: their labels, the one selected first, and whether the row scrolls. */
data class ButtonBarState(
    val labels: ImmutableList<String>,
    val initialIndex: Int,
    val scrollable: Boolean,
    val expandIndex: Int?,
)
