/*
 * Holds a play's description, summary, outs, score state, headshot, team short names and an
 * optional id that links to further play details.
 */
package app.baseball.model

data class PlayDetails(
    override val key: String,
    val description: String?,
    val summary: String?,
    val outs: Int?,
    val isScore: Boolean,
    val homeScore: Int?,
    val awayScore: Int?,
    val headshotUrl: String?,
    val homeTeamScored: Boolean,
    val homeShortName: String?,
    val awayShortName: String?,
    val playDetailsId: String?,
) : Identifiable {
    /**
     * Prints as "Play(...)" with every constructor property, including playDetailsId at the end.
     */
    override fun toString(): String =
        "Play(key=$key, description=$description, summary=$summary, outs=$outs, isScore=$isScore, " +
            "homeScore=$homeScore, awayScore=$awayScore, headshotUrl=$headshotUrl, homeTeamScored=$homeTeamScored, " +
            "homeShortName=$homeShortName, awayShortName=$awayShortName, playDetailsId=$playDetailsId)"
}
