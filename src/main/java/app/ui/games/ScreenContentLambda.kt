/*
 * Supplies the bodies of several screen callbacks from one function class: a back-stack push, the
 * lazy-list content of the schedule, odds and calendar screens, and a field diagram drawn on a
 * canvas. The four untyped captures only get their meaning inside the branch that caseIndex picks,
 * where each is cast to the type that branch needs. A caller must pair caseIndex with captures of
 * matching types, or the first invoke throws ClassCastException. Depending on the branch, arg is a
 * back-stack entry, a LazyListScope or a DrawScopeLike, and every branch returns Unit after
 * working through side effects.
 */
package app.ui.games

import android.os.Bundle
import app.animation.AnimatedValue
import app.baseball.playdetails.PlayerList
import app.calendar.CalendarItemList
import app.calendar.CalendarState
import app.compose.ComposableLambda
import app.torbelia.StickyHeaderContent
import app.dispatch.NavBackStackEntry
import app.dispatch.NavDestination
import app.graphics.DrawScopeLike
import app.graphics.FillStyle
import app.graphics.StrokeLike
import app.layout.Modifier2
import app.lazy.CloseCommand
import app.lazy.LazyListScope
import app.lifecycle.CoroutineScope2
import app.lists.KeyLambda
import app.odds.CurrentRow
import app.odds.HeadToHeadRow
import app.odds.Labels
import app.odds.OddsHeaderRow
import app.odds.OddsLambdas
import app.odds.OddsLinesHeader
import app.odds.OddsRecordRow
import app.odds.OddsRowSlot
import app.odds.OddsRowsContent
import app.odds.OddsTeamRow
import app.odds.OddsTrendsHeader
import app.odds.OddsUiState
import app.odds.OpenRow
import app.odds.PreviousGamesHeader
import app.odds.SlotRowContent
import app.odds.TableHeaderContent
import app.odds.TeamRowContent
import app.stats.leaders.ScreenLambda
import app.odds.StatRow
import app.schedule.ByeItemContent
import app.schedule.ByeWeekItem
import app.schedule.CalendarHeaderItem
import app.schedule.CalendarLineItem
import app.schedule.CalendarWeekItem
import app.schedule.ContentState
import app.schedule.GameItemContent
import app.odds.GameRow
import app.schedule.HeaderItem
import app.schedule.ScheduleLambdas
import app.schedule.SpacerItem
import app.theme.CenterField
import app.units.ScreenDensity
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

// One class for several lambdas; caseIndex selects the body and the meaning of the captures.
//   0 = adds the navigated entry to the back stack
//   1 = schedule list content
//   2 = odds list content
//   3 = field drawing
//   else = calendar row content
class ScreenContentLambda(
    val source: Any?,
    val owner: Any?,
    val navigator: Any?,
    val extra: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // Any caseIndex other than 0 to 3 falls through to the calendar branch, so no value is
        // rejected here.
        when (caseIndex) {
            0 -> {
                // Unlike BackStackSublistLambda, this push takes the destination and bundle from
                // fixed captures, moves no cursor and always passes an empty list of pending
                // entries.
                val entry = arg as NavBackStackEntry
                (source as Ref.BooleanRef).element = true
                (owner as SettingsDatabase).addEntryToBackStack(
                    navigator as NavDestination,
                    extra as Bundle,
                    entry,
                    emptyList())
                return Unit
            }
            1 -> {
                // Rows are emitted in the order of data.items, and each branch tags its row with
                // the item's key and a content-type string for its kind.
                val scope = arg as LazyListScope
                val data = source as ContentState
                // index is the position in data.items, so items of a type no branch matches are
                // skipped yet still use up an index; the positions given to GameItemContent and
                // ByeItemContent can then differ from positions in the lazy list.
                data.items.forEachIndexed { index, item ->
                    when (item) {
                        is SpacerItem ->
                            scope.item(item.key, "spacer",
                                ComposableLambda(necessaryAfterCapture = true, key = -1_922_749_210,
                                    block = ScreenLambda(item, 4)))
                        is HeaderItem ->
                            scope.stickyHeader(item.key, "header",
                                ComposableLambda(necessaryAfterCapture = true, key = -1_542_350_053,
                                    block = StickyHeaderContent(item, 1)))
                        is GameRow ->
                            scope.item(item.key, "game",
                                ComposableLambda(necessaryAfterCapture = true, key = -919_192_850,
                                    block = GameItemContent(owner as Modifier2, item, data,
                                        index, navigator as Function1<*, *>, extra as Function1<*, *>)))
                        is ByeWeekItem ->
                            scope.item(item.key, "bye",
                                ComposableLambda(necessaryAfterCapture = true, key = -785_605_939,
                                    block = ByeItemContent(data, index, item,
                                        owner as Modifier2)))
                        is CalendarHeaderItem ->
                            scope.stickyHeader(item.key, "cal-header",
                                ComposableLambda(necessaryAfterCapture = true, key = -1_141_589_320,
                                    block = StickyHeaderContent(item, 2)))
                        is CalendarWeekItem ->
                            scope.item(item.key, "cal-week",
                                ComposableLambda(necessaryAfterCapture = true, key = -518_432_117,
                                    block = StatRow(4, item, navigator as Function1<*, *>)))
                        is CalendarLineItem -> scope.item(item.key, "cal-line", ScheduleLambdas.calendarLine)
                    }
                }
                // The footer is added once after the loop and has no key, so it appears even when
                // data.items is empty.
                scope.item(content = ScheduleLambdas.listFooter)
                return Unit
            }
            2 -> {
                val scope = arg as LazyListScope
                val data = source as OddsUiState
                // Five row types emit a keyed row and then an unkeyed OddsRowsContent with the
                // same index and a number from 0 to 4 (record 0, head-to-head 1, current 2, open
                // 3, slot 4), so one source row can become two list entries.
                data.allRows().forEachIndexed { oddsLineIndex, item ->
                    when (item) {
                        is OddsLinesHeader -> {
                            // Header rows use fixed string keys instead of item keys, so the key
                            // is the same wherever the header sits in allRows.
                            scope.item(key = "odds-lines-header", content = ComposableLambda(necessaryAfterCapture = true, key = -2_105_397_416, block = OddsHeaderRow(item, 0)))
                        }
                        is CurrentRow -> {
                            scope.item(key = item.key, content = ComposableLambda(necessaryAfterCapture = true, key = -546_538_047, block = ScreenLambda(item, 15)))
                            scope.item(content = ComposableLambda(necessaryAfterCapture = true, key = 1_008_119_224, block = OddsRowsContent(data, oddsLineIndex, 2)))
                        }
                        is OpenRow -> {
                            scope.item(key = item.key, content = ComposableLambda(necessaryAfterCapture = true, key = 310_112_096, block = ScreenLambda(item, 16)))
                            scope.item(content = ComposableLambda(necessaryAfterCapture = true, key = 1_864_769_367, block = OddsRowsContent(data, oddsLineIndex, 3)))
                        }
                        is OddsTrendsHeader -> {
                            // The shared beforeTrendsHeader content goes in unkeyed just ahead of
                            // the trends header.
                            scope.item(content = OddsLambdas.beforeTrendsHeader)
                            scope.item(key = "odds-trends-header", content = ComposableLambda(necessaryAfterCapture = true, key = -1_573_547_786, block = StatRow(21, item, owner as Function1<*, *>)))
                        }
                        is OddsTeamRow -> {
                            scope.item(key = item.key, content = ComposableLambda(necessaryAfterCapture = true, key = 2_023_412_382, block = TeamRowContent(item, 0)))
                            // Each team row is followed by the shared afterTeamRow content.
                            scope.item(content = OddsLambdas.afterTeamRow)
                        }
                        is OddsRowSlot -> {
                            scope.item(key = item.key, content = ComposableLambda(necessaryAfterCapture = true, key = -1_414_904_771, block = SlotRowContent(item, 0)))
                            scope.item(content = ComposableLambda(necessaryAfterCapture = true, key = 139_752_500, block = OddsRowsContent(data, oddsLineIndex, 4)))
                        }
                        is PreviousGamesHeader -> {
                            // The shared content placed before the previous-games header is added
                            // unkeyed, like the trends header's.
                            scope.item(content = OddsLambdas.beforePreviousGamesHeader)
                            scope.item(key = "previous-games-header", content = ComposableLambda(necessaryAfterCapture = true, key = 996_402_643, block = StatRow(18, item, navigator as Function1<*, *>)))
                        }
                        is Labels -> {
                            scope.item(key = "previous-games-labels", content = ComposableLambda(necessaryAfterCapture = true, key = 298_395_515, block = ScreenLambda(item, 14)))
                            // The labels row is followed by shared afterPreviousGamesLabels
                            // content.
                            scope.item(content = OddsLambdas.afterPreviousGamesLabels)
                        }
                        is OddsRecordRow -> {
                            scope.item(key = item.key, content = ComposableLambda(necessaryAfterCapture = true, key = 1_155_045_658, block = StatRow(19, item, extra as Function1<*, *>)))
                            scope.item(content = ComposableLambda(necessaryAfterCapture = true, key = -1_585_264_367, block = OddsRowsContent(data, oddsLineIndex, 0)))
                        }
                        is HeadToHeadRow -> {
                            scope.item(key = item.key, content = ComposableLambda(necessaryAfterCapture = true, key = 2_011_695_801, block = StatRow(20, item, extra as Function1<*, *>)))
                            scope.item(content = ComposableLambda(necessaryAfterCapture = true, key = -728_614_224, block = OddsRowsContent(data, oddsLineIndex, 1)))
                        }
                        is TableHeaderContent -> scope.item(content = OddsLambdas.emptyRow)
                    }
                }
                // The footer follows all rows, and rows that match no branch add nothing before
                // it.
                scope.item(content = OddsLambdas.listFooter)
                return Unit
            }
            3 -> {
                val scope = arg as DrawScopeLike
                val fill = FillStyle
                // Stroke width is density minus one, floored at 1: density 3 gives 2, and density
                // 1.5 gives 1.
                val strokeWidth = Math.max((source as ScreenDensity).density() - 1f, 1f)
                // Sizes are packed with the width in the high and the height in the low 32 bits.
                val px = Float.fromBits((scope.size() and 0xffffffffL).toInt()) / 52f
                // The example below uses a 480 by 520 canvas. px is height/52 = 10 and unit is
                // width/48 = 10.
                val unit = Float.fromBits((scope.size() shr 32).toInt()) / 48f
                // The box is 17 units wide, 170 in the example.
                val boxWidth = unit * 17f
                val player = owner as PlayerList
                // Positions are (52 - line) * px, so a larger line value gives a smaller y.
                // startLine 40 gives 120, and endLine 30 gives 220.
                val capturePx = (52f - player.startLine) * px
                val targetPx = (52f - player.endLine) * px
                // Despite its name, top is the x at which the box sits centred horizontally: (480
                // - 170) / 2 = 155.
                val top = (Float.fromBits((scope.size() shr 32).toInt()) - boxWidth) / 2f
                // bottom is the box height, targetPx - capturePx, which is 100 in the example. It
                // is negative when endLine is greater than startLine.
                val bottom = targetPx - capturePx
                val field = navigator as CenterField
                // Outlines the box from (155, 120) to (325, 220) in the example. Offsets and sizes
                // are packed like the scope size, with x or width in the high 32 bits and y or
                // height in the low 32 bits.
                scope.drawRect(
                    color = field.colors.fieldLineColor,
                    topLeft = (top.toRawBits().toLong() shl 32) or (capturePx.toRawBits().toLong() and 0xffffffffL),
                    size = (boxWidth.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL),
                    style = StrokeLike(0, 0, strokeWidth, 0f, 30))
                val colors = field.colors
                val third = 3f
                // Vertical lines at one and two thirds of the box width (211.7 and 268.3 in the
                // example) run from capturePx to targetPx. With the two horizontal lines below,
                // they split the box into a three-by-three grid.
                val left = boxWidth / third + top
                scope.drawLine(colors.fieldLineColor,
                    (left.toRawBits().toLong() shl 32) or (capturePx.toRawBits().toLong() and 0xffffffffL),
                    (left.toRawBits().toLong() shl 32) or (targetPx.toRawBits().toLong() and 0xffffffffL),
                    strokeWidth)
                val two = 2f
                val right = boxWidth * two / third + top
                scope.drawLine(colors.fieldLineColor,
                    (right.toRawBits().toLong() shl 32) or (capturePx.toRawBits().toLong() and 0xffffffffL),
                    (right.toRawBits().toLong() shl 32) or (targetPx.toRawBits().toLong() and 0xffffffffL),
                    strokeWidth)
                // Horizontal lines at one and two thirds of the box height (153.3 and 186.7 in the
                // example) span the box from its left side (top) to its right side (edge).
                val leftShort = bottom / third + capturePx
                val edge = top + boxWidth
                scope.drawLine(colors.fieldLineColor,
                    (top.toRawBits().toLong() shl 32) or (leftShort.toRawBits().toLong() and 0xffffffffL),
                    (edge.toRawBits().toLong() shl 32) or (leftShort.toRawBits().toLong() and 0xffffffffL),
                    strokeWidth)
                val leftTall = bottom * two / third + capturePx
                scope.drawLine(colors.fieldLineColor,
                    (top.toRawBits().toLong() shl 32) or (leftTall.toRawBits().toLong() and 0xffffffffL),
                    (edge.toRawBits().toLong() shl 32) or (leftTall.toRawBits().toLong() and 0xffffffffL),
                    strokeWidth)
                // goalWidth is 19 units, 190 in the example, two units wider than the box.
                val goalWidth = (two + 17f) * unit
                // The next five outline-coloured lines form a closed shape near the bottom edge.
                // The first two run from an apex at (width/2, height-5) out to both ends of a
                // goalWidth span at height-20, giving (240, 515) to (145, 500) and (335, 500) in
                // the example.
                scope.drawLine(colors.outlineColor,
                    ((Float.fromBits((scope.size() shr 32).toInt()) / two).toRawBits().toLong() shl 32) or
                        ((Float.fromBits((scope.size() and 0xffffffffL).toInt()) - 5f).toRawBits().toLong() and 0xffffffffL),
                    (((Float.fromBits((scope.size() shr 32).toInt()) - goalWidth) / 2f).toRawBits().toLong() shl 32) or
                        ((Float.fromBits((scope.size() and 0xffffffffL).toInt()) - 20f).toRawBits().toLong() and 0xffffffffL),
                    strokeWidth)
                scope.drawLine(colors.outlineColor,
                    ((Float.fromBits((scope.size() shr 32).toInt()) / two).toRawBits().toLong() shl 32) or
                        ((Float.fromBits((scope.size() and 0xffffffffL).toInt()) - 5f).toRawBits().toLong() and 0xffffffffL),
                    (((Float.fromBits((scope.size() shr 32).toInt()) - goalWidth) / 2f + goalWidth).toRawBits().toLong() shl 32) or
                        ((Float.fromBits((scope.size() and 0xffffffffL).toInt()) - 20f).toRawBits().toLong() and 0xffffffffL),
                    strokeWidth)
                // The left end of the goalWidth span at height-20 joins the box's left x at
                // height-40: (145, 500) to (155, 480).
                scope.drawLine(colors.outlineColor,
                    (((Float.fromBits((scope.size() shr 32).toInt()) - goalWidth) / 2f).toRawBits().toLong() shl 32) or
                        ((Float.fromBits((scope.size() and 0xffffffffL).toInt()) - 20f).toRawBits().toLong() and 0xffffffffL),
                    (((Float.fromBits((scope.size() shr 32).toInt()) - boxWidth) / 2f).toRawBits().toLong() shl 32) or
                        ((Float.fromBits((scope.size() and 0xffffffffL).toInt()) - 40f).toRawBits().toLong() and 0xffffffffL),
                    strokeWidth)
                // The right side mirrors the left: (335, 500) to (325, 480).
                scope.drawLine(colors.outlineColor,
                    (((Float.fromBits((scope.size() shr 32).toInt()) - goalWidth) / 2f + goalWidth).toRawBits().toLong() shl 32) or
                        ((Float.fromBits((scope.size() and 0xffffffffL).toInt()) - 20f).toRawBits().toLong() and 0xffffffffL),
                    (((Float.fromBits((scope.size() shr 32).toInt()) - boxWidth) / 2f + boxWidth).toRawBits().toLong() shl 32) or
                        ((Float.fromBits((scope.size() and 0xffffffffL).toInt()) - 40f).toRawBits().toLong() and 0xffffffffL),
                    strokeWidth)
                // A line across the box width at height-40 closes the shape: (155, 480) to (325,
                // 480).
                scope.drawLine(colors.outlineColor,
                    (((Float.fromBits((scope.size() shr 32).toInt()) - boxWidth) / 2f).toRawBits().toLong() shl 32) or
                        ((Float.fromBits((scope.size() and 0xffffffffL).toInt()) - 40f).toRawBits().toLong() and 0xffffffffL),
                    (((Float.fromBits((scope.size() shr 32).toInt()) - boxWidth) / 2f + boxWidth).toRawBits().toLong() shl 32) or
                        ((Float.fromBits((scope.size() and 0xffffffffL).toInt()) - 40f).toRawBits().toLong() and 0xffffffffL),
                    strokeWidth)
                // The marker is only drawn when a side is set.
                val side = player.side
                if (side != null) {
                    // Ordinal 0 places the marker right of the box and ordinal 1 at the left edge;
                    // any other ordinal throws NoWhenBranchMatchedException.
                    val markerTopLeft = when (side.ordinal) {
                        0 -> {
                            // The marker starts 20 px past the box's right side: (480 + 170) / 2 +
                            // 20 = 345, at y = 480.
                            val x = (Float.fromBits((scope.size() shr 32).toInt()) + boxWidth) / 2f + 20f
                            val y = Float.fromBits((scope.size() and 0xffffffffL).toInt()) - 40f
                            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                        }
                        1 -> {
                            // On this side the marker starts at a fixed x of 10, at the same
                            // height-40 row.
                            val y = Float.fromBits((scope.size() and 0xffffffffL).toInt()) - 40f
                            (10f.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The marker is (width - boxWidth) / 2 - 30 wide and 20 tall, which is 125 in
                    // the example. Side 0 then spans 345 to 470, ending 10 px before the right
                    // edge, and side 1 spans 10 to 135, ending 20 px before the box, so the two
                    // sides mirror each other.
                    val markerSize =
                        (((Float.fromBits((scope.size() shr 32).toInt()) - boxWidth) / 2f - 30f).toRawBits().toLong() shl 32) or
                            (20f.toRawBits().toLong() and 0xffffffffL)
                    // Alpha is read from the animated value on every draw, so the marker follows
                    // the animation. Any Number type is accepted; a non-number throws
                    // ClassCastException.
                    val alpha = ((extra as AnimatedValue).value() as Number).toFloat()
                    scope.drawMarker(colors.markerColor, markerTopLeft, markerSize, alpha, fill)
                }
                return Unit
            }
            else -> {
                val scope = arg as LazyListScope
                val calendarState = source as CalendarState
                // Rows are emitted by count rather than one call per item. KeyLambda and
                // CalendarItemList both receive calendarState, so keys and content read the same
                // items list that sets the count.
                scope.items(
                    count = calendarState.items.size,
                    key = KeyLambda(calendarState, 5),
                    itemContent = ComposableLambda(necessaryAfterCapture = true, key = -1_583_965_738,
                        block = CalendarItemList(
                            owner as Function1<*, *>,
                            navigator as CoroutineScope2,
                            extra as CloseCommand,
                            calendarState)))
                return Unit
            }
        }
    }
}
