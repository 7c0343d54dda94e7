package zenrotia

import app.news.NewsKey
import kotlinx.collections.immutable.ImmutableList

/**
 * Every state built by ZenroTiaViewModel sets emptyState to null.
 */
data class ZenroTiaState(
    val items: ImmutableList<NewsKey>,
    val emptyState: Int?,
)
