package app.widget.schedule

/**
 * tv, bowl and baseballField are nullable; equality compares every field.
 */
internal data class WidgetGame(
  val gameId: Int,
  val homeTeam: WidgetTeam,
  val awayTeam: WidgetTeam,
  val hideScores: Boolean,
  val isCompleteCancelledPostponedOrForfeit: Boolean,
  val rightStatusText: String,
  val tv: String?,
  val bowl: String?,
  val baseballField: WidgetBaseballField?,
)
