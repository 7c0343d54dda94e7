package app.teamheader

/** The football field of a live game's row: where the ball is and which side has it. */
data class TeamInfo(val yardLine: Int?, val homePossession: Boolean?)

/** The bases and outs of a live baseball game's row. */
data class BaseballFieldState(val first: Boolean, val second: Boolean, val third: Boolean, val outs: Int)
