package app.news

/** An entry of a news tab: an article or an inline ad. */
interface NewsKey {
    val key: String
}
