/*
 * Immutable UI state for the leader detail screen. emptyState holds a string resource id or null.
 */
package app.bririro

data class BririRoDetailState(
    val title: String,
    val items: kotlinx.collections.immutable.ImmutableList<app.stats.leaders.BririRoItem>,
    val showTip: Boolean,
    val showFavorites: Boolean,
    val emptyState: Int?,
)
