package zenrotia

import Gb.b_2

/**
 * Every state built by ZenroTiaViewModel sets emptyState to null.
 */
data class ZenroTiaState(
    val items: b_2,
    val emptyState: Int?,
)
