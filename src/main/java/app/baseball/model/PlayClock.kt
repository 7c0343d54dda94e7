/*
 * One play row with clock text, description, the acting team's logo, and score data; isScore and
 * homeTeamScored say whether and for whom runs counted.
 */
package app.baseball.model

data class PlayClock(
    override val key: String,
    val clock: String?,
    val description: String?,
    val teamShortName: String?,
    val teamLogoResource: Int?,
    val teamLogoContentDescription: String?,
    val isScore: Boolean,
    val homeScore: Int?,
    val awayScore: Int?,
    val homeTeamScored: Boolean,
) : Identifiable {
    /**
     * The prefix is "Play", the same one PlayDetails uses, so logs show no difference between the
     * two types by name.
     */
    override fun toString(): String =
        "Play(key=$key, clock=$clock, description=$description, teamShortName=$teamShortName, " +
            "teamLogoResource=$teamLogoResource, teamLogoContentDescription=$teamLogoContentDescription, " +
            "isScore=$isScore, homeScore=$homeScore, awayScore=$awayScore, homeTeamScored=$homeTeamScored)"
}
