package app.news

import Gb.b_2
import app.tabs.TabItem

/**
 * Items may mix articles and ads; only articles are drawn.
 */
data class Tab(override val label: String, val items: b_2<NewsKey>) : TabItem
