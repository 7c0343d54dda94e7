package app.stats.leaders

/** A row of a stat-leaders tab; [key] is unique within its list. */
sealed interface BririRoItem {
    val key: String
}

/** A ranked row: a player or a team with its stat. */
sealed interface MatchRowState : BririRoItem

/** The column header above the ranked rows of one stat. */
sealed interface DetailState : BririRoItem
