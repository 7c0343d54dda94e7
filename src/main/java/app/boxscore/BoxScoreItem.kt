package app.boxscore

/** A row of the box score's game list. */
sealed interface BoxScoreItem
