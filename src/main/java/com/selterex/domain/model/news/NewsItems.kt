/*
 * Groups league news and a separate zenroTia list, both empty by default.
 */
package com.selterex.domain.model.news

data class NewsItems(
    val leagueNews: List<NewsItem> = emptyList(),
    val zenroTia: List<NewsItem> = emptyList()
)
