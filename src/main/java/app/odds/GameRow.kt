/*
 * Holds one listed game: its date, opponent, home or away flag, and the score, spread and total,
 * each with an outcome. oddsRows draws it and sends its gameId to onGameTap when it is tapped.
 */
package app.odds

data class GameRow(
    val key: String,
    val gameId: Int,
    val date: String,
    val opponent: String,
    val opponentLogo: Int?,
    val homeGame: Boolean,
    val score: String,
    val gameOutcome: GameResult?,
    val spread: String,
    val spreadOutcome: Outcome?,
    val total: String,
    val totalOutcome: Outcome?
) : ItemContent {
    /**
     * The string starts with "Row", not the class name, which is the same prefix StatRow uses.
     */
    override fun toString() = "Row(key=$key, gameId=$gameId, date=$date, opponent=$opponent, " +
        "opponentLogo=$opponentLogo, homeGame=$homeGame, score=$score, gameOutcome=$gameOutcome, " +
        "spread=$spread, spreadOutcome=$spreadOutcome, total=$total, totalOutcome=$totalOutcome)"
}
