/*
 * Labels for the button bar plus the index of the highlighted one.
 */
package app.ui.themed

import kotlinx.collections.immutable.ImmutableList as b_2

data class ThemedButtonBarState(
    val labels: b_2<String>,
    val selectedIndex: Int
)
