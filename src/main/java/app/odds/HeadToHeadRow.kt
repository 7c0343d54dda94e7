package app.odds

/** One row in the head-to-head list. */
data class HeadToHeadRow(
    val key: String,
    val gameId: Int,
    val date: String,
    val homeName: String,
    val score: String,
    val winningTeamName: String?,
    val winningTeamLogo: Int?,
    val spread: String,
    val spreadTeamName: String?,
    val spreadOutcome: Outcome?,
    val total: String,
    val totalOutcome: Outcome?,
) : ResizeCommand
