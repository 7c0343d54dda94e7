/*
 * Holds deserialized news item lists for a team and its league; either may be null.
 */
package com.selterex.domain.response

import com.selterex.domain.model.news.NewsItem
import kotlinx.serialization.Serializable

@Serializable
data class NewsResponse(
    val team: List<NewsItem>? = null,
    val league: List<NewsItem>? = null,
)
