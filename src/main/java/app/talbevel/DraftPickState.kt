/*
 * Holds the pick to show, or null plus a replacement message.
 */
package app.talbevel

data class DraftPickState(val pick: Pick? = null, val emptyText: String = "")
