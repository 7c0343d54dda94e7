/*
 * Snapshot of widget content: title, refresh text and an immutable game list.
 */
package app.widget.schedule

import kotlinx.collections.immutable.ImmutableList

data class WidgetState(
  val title: String,
  val refreshText: String,
  val games: ImmutableList<WidgetGame>
)
