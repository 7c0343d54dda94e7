/*
 * Per-team row data. A null logo, seed with rank, or record hides its element, and a null score is
 * replaced by a spacer.
 */
package app.widget.schedule

import androidx.annotation.DrawableRes

data class WidgetTeam(
  val name: String,
  val shortName: String,
  @DrawableRes val logoResource: Int?,
  val rank: String?,
  val seed: String?,
  val record: String?,
  val score: Int?,
  val favorite: Boolean,
  val possession: Boolean,
  val won: Boolean,
)
