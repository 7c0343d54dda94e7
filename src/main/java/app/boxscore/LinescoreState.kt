/*
 * A box score item holding header, home and away cell lists; it prints as Linescore.
 */
package app.boxscore

import app.support.ItemList

data class LinescoreState(val headers: ItemList, val home: ItemList, val away: ItemList) : BoxScoreItem {
    override fun toString(): String = "Linescore(headers=$headers, home=$home, away=$away)"
}
