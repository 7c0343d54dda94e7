/*
 * Carries one game's display data. status, statusDetail, topTeam and bottomTeam are computed
 * aliases of rightStatusText, tv, awayTeam and homeTeam.
 */
package app.widget.schedule

data class WidgetGame(
  val gameId: Int,
  val homeTeam: WidgetTeam,
  val awayTeam: WidgetTeam,
  val hideScores: Boolean,
  val isCompleteCancelledPostponedOrForfeit: Boolean,
  val rightStatusText: String,
  val tv: String?,
  val bowl: String?,
  val baseballField: WidgetBaseballField?,
) {
  val status: String get() = rightStatusText
  val statusDetail: String? get() = tv
  // Away team above home team.
  val topTeam: WidgetTeam get() = awayTeam
  val bottomTeam: WidgetTeam get() = homeTeam
}
