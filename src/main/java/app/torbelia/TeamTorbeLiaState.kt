/*
 * Groups the immutable item list with a headshot flag and an optional empty-state value.
 */
package app.torbelia

import kotlinx.collections.immutable.ImmutableList

public data class TeamTorbeLiaState(
    val items: ImmutableList<TorbeLiaItem>,
    val showHeadshots: Boolean,
    val emptyState: Int?,
)
