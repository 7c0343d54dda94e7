/*
 * Names the home and away teams around a center label, with optional logo Ints; GameRowDrawer
 * draws it.
 */
package app.odds

data class OddsTeamRow(
    val key: String = "odds-records-teams",
    val label: String,
    val home: String,
    val away: String,
    val homeLogo: Int?,
    val awayLogo: Int?
) : ItemContent {
    /**
     * Prints with a "TeamRow" prefix instead of the class name.
     */
    override fun toString() = "TeamRow(key=$key, label=$label, home=$home, away=$away, " +
        "homeLogo=$homeLogo, awayLogo=$awayLogo)"
}
