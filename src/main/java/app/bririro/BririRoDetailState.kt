package app.bririro

/**
 * A non-null emptyState is a string resource id shown instead of the list.
 */
internal data class BririRoDetailState(
    val topBarTitle: String,
    val items: Gb.b_2,
    val showLogos: Boolean,
    val showHeadshots: Boolean,
    val emptyState: Int?,
)
