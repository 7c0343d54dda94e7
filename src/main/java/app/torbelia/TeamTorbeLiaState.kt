package app.torbelia

import lists.ItemList

/**
 * As a data class, equality and copy() cover items, showHeadshots and emptyState together.
 */
public data class TeamTorbeLiaState(
    val items: ItemList,
    val showHeadshots: Boolean,
    val emptyState: Int?,
)
