/*
 * Holds one baseball scoring-play row: its texts, optional headshots, nullable scores, both teams'
 * short names and which side scored.
 */
package app.scores.ui2

data class BaseballScoreItem(
    val key: String,
    val summary: String,
    val description: String,
    val headshotUrl: String?,
    val scoreHeadshotUrls: Set<String>?,
    val homeScore: Int?,
    val awayScore: Int?,
    val homeShortName: String,
    val awayShortName: String,
    val homeTeamScored: Boolean,
    val playDetailsId: String?,
) : ScoreItem {
}
