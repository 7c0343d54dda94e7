/*
 * Bundles what a scrollable table needs to draw: its sections, plus the image, width, padding,
 * typography, animation and legend settings applied across all of them.
 */
package app.chart.table

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList

/**
 * As a data class, two states are equal only when every field matches, so changing any single
 * size, style or flag gives an unequal state; legendLink may be null, leaving the table without a
 * legend link.
 */
data class ScrollableTableState(
  val sections: ImmutableList<TableSection>,

  // Images and sizes
  val showHeadshots: Boolean,
  val showLogos: Boolean,
  val headshotSize: Dp,
  val logoSize: Dp,
  val paddingTrailingOrder: Dp,
  val paddingTrailingHeadshot: Dp,
  val paddingTrailingLogo: Dp,

  val hasHorizontalScroll: Boolean, // Indicates if horizontal scroll is active

  // Column and data widths
  val labelWidth: Dp,
  val dataWidth: Dp,
  val dataItemMinimumWidth: Dp,
  val labelStartPadding: Dp,
  val labelEndPadding: Dp,
  val dataRowEndPadding: Dp,
  val dataItemHorizontalPadding: Dp,
  val overallColumnWidthForAllSections: Dp,

  // Padding
  val headerTopPadding: Dp,

  // Typography
  val labelStyle: TextStyle,
  val headerLabelStyle: TextStyle,
  val headerDataStyle: TextStyle,
  val dataStyle: TextStyle,
  val footerStyle: TextStyle,

  // Icon sizes
  val favoriteIconSize: Dp,

  // Other layout parameters
  val orderNumberWidth: Dp,

  // Data animation
  val animateData: Boolean,

  val indentStr: String,

  val legendLink: LegendLink?,
  val legendFooterHeight: Dp,
)
