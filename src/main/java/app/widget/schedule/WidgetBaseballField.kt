/*
 * Holds inning and count text plus occupancy flags for the three bases.
 */
package app.widget.schedule

data class WidgetBaseballField(
  val inning: String,
  val count: String,
  val runnerOnFirst: Boolean,
  val runnerOnSecond: Boolean,
  val runnerOnThird: Boolean,
)
