/*
 * One news entry; only key is required, and every display field may be null.
 */
package app.news

data class Article(
    val title: String?,
    val date: String?,
    val imageUrl: String?,
    val url: String?,
    override val key: String
) : NewsKey
