/*
 * Game status for a game in progress: period, clock, highlight, down-and-distance and yard-line
 * text, plus layout flags.
 */
package app.schedule2

internal data class Live(
    val period: String?,
    val clock: String?,
    val combineClockAndPeriod: Boolean,
    val highlight: String?,
    val downAndDistance: String?,
    val onTheYardLine: String?,
    val centerStatus: Boolean,
) : GameStatus2
