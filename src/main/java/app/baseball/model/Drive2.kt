/*
 * Holds one team's possession summary: team and logo data, both teams' short names and scores,
 * summary and result text, and an optional field state.
 */
package app.baseball.model

import app.teamheader.TeamInfo

data class Drive2(
    override val key: String,
    val teamShortName: String?,
    val teamLogoContentDescription: String,
    val teamLogoResource: Int?,
    val homeShortName: String?,
    val awayShortName: String?,
    val homeScore: Int?,
    val awayScore: Int?,
    val summary: String?,
    val result: String?,
    val fieldState: TeamInfo?,
) : Identifiable, Labeled {
    /**
     * The output is prefixed "Drive" instead of the class name and covers every constructor
     * property, including the key and fieldState.
     */
    override fun toString(): String =
        "Drive(key=$key, teamShortName=$teamShortName, teamLogoContentDescription=$teamLogoContentDescription, " +
            "teamLogoResource=$teamLogoResource, homeShortName=$homeShortName, awayShortName=$awayShortName, " +
            "homeScore=$homeScore, awayScore=$awayScore, summary=$summary, result=$result, fieldState=$fieldState)"
}
