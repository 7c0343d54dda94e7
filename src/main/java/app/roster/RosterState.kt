/*
 * Immutable roster screen state; emptyState is a string resource id, or null when no message
 * shows.
 */
package app.roster

import kotlinx.collections.immutable.ImmutableList as ItemList

internal data class RosterState(
    val rows: ItemList<Row>,
    val showHeadshots: Boolean,
    val emptyState: Int?,
) {
    fun withEmptyState(emptyState: Int?) = copy(emptyState = emptyState)
}
