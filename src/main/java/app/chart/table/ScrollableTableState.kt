package app.chart.table

import Gb.b_2
import T0.N_2
import f1.f_2

/**
 * Holds the sections plus settings applied across all of them; overallColumnWidthForAllSections is
 * the one width shared by every section, while each Section keeps its own column widths and
 * padding.
 */
data class ScrollableTableState(
  val sections: b_2,

  // Images and sizes
  val showHeadshots: Boolean,
  val showLogos: Boolean,
  val headshotSize: f_2,
  val logoSize: f_2,
  val paddingTrailingOrder: f_2,
  val paddingTrailingHeadshot: f_2,
  val paddingTrailingLogo: f_2,

  val hasHorizontalScroll: Boolean, // Indicates if horizontal scroll is active

  // Column and data widths
  val labelWidth: f_2,
  val dataWidth: f_2,
  val dataItemMinimumWidth: f_2,
  val labelStartPadding: f_2,
  val labelEndPadding: f_2,
  val dataRowEndPadding: f_2,
  val dataItemHorizontalPadding: f_2,
  val overallColumnWidthForAllSections: f_2,

  // Padding
  val headerTopPadding: f_2,

  // Typography
  val labelStyle: N_2,
  val headerLabelStyle: N_2,
  val headerDataStyle: N_2,
  val dataStyle: N_2,
  val footerStyle: N_2,

  // Icon sizes
  val favoriteIconSize: f_2,

  // Other layout parameters
  val orderNumberWidth: f_2,

  // Data animation
  val animateData: Boolean,

  val indentStr: String,

  val legendLink: LegendLink?,
  val legendFooterHeight: f_2,
)
