/*
 * Marks an ad slot in the feed; index 3 gives the default key "ad-3".
 */
package app.news

data class Ad(val index: Int, override val key: String = "ad-$index") : NewsKey
