/*
 * Inning entry with a key and label, plus the team name and logo shown for it.
 */
package app.baseball.model

data class Inning2(
    override val key: String,
    override val label: String,
    val teamName: String?,
    val teamLogoResource: Int?,
    val teamLogoContentDescription: String?,
) : Identifiable, Labeled {
    /**
     * The printed prefix is "Inning", not the class name.
     */
    override fun toString(): String =
        "Inning(key=$key, label=$label, teamName=$teamName, teamLogoResource=$teamLogoResource, " +
            "teamLogoContentDescription=$teamLogoContentDescription)"
}
