/*
 * A keyed box score header carrying a label and both team names; it prints as Header.
 */
package app.boxscore

data class TeamNamesHeader(val key: String, val label: String, val homeName: String, val awayName: String) : BoxScoreItem {
    override fun toString(): String =
        "Header(key=$key, label=$label, homeName=$homeName, awayName=$awayName)"
}
