package app.news

import kotlinx.collections.immutable.ImmutableList
import app.tabs.TabItem

/**
 * Items may mix articles and ads; only articles are drawn.
 */
data class Tab(val label: String, val items: ImmutableList<NewsKey>) : TabItem {
    override fun tabLabel(): String = label
}
