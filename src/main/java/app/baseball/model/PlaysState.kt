/*
 * Carries the plays list, a nullable empty-state resource Int and two display flags.
 */
package app.baseball.model

data class PlaysState(
    val items: ItemList,
    val emptyStateResource: Int?,
    val scrollToTop: Boolean,
    val showHeadshots: Boolean,
)
