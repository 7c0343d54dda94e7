/*
 * Fills a lazy list with one table's sections in one of two layouts, chosen by which secondary
 * constructor built the instance. Both walk every section's entries in order, emitting a sticky
 * header per TableHeader and an item per DataRow, then an optional legend item and a keyless
 * trailing item. Kind 0 tags items with the content types header-label and data-label. Kind 1 uses
 * header-data and data, and while declaring items it raises a caller-owned FloatRef to the widest
 * section data width, which its legend item also receives.
 */
package app.chart.table

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.TextStyle
import app.legend.LegendItemContent
import app.theme.AppColors
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * kind selects the branch in invoke; extra carries AppColors for kind 0 or a Ref.FloatRef for kind
 * 1 and is cast back to that type there.
 */
@OptIn(ExperimentalFoundationApi::class)
class LazyColumnBuilder private constructor(
    private val kind: Int,
    private val table: ScrollableTableState,
    private val columnWidth: Float,
    private val headerStyle: TextStyle,
    private val valueGap: Float,
    private val valueStyle: TextStyle,
    private val itemProvider: (Any?) -> Unit,
    private val extra: Any,
) : (LazyListScope) -> Unit {

    /**
     * Kind 0: colors travels as extra and reaches only the legend item.
     */
    constructor(
        table: ScrollableTableState,
        columnWidth: Float,
        headerStyle: TextStyle,
        valueGap: Float,
        valueStyle: TextStyle,
        itemProvider: (Any?) -> Unit,
        colors: AppColors,
    ) : this(0, table, columnWidth, headerStyle, valueGap, valueStyle, itemProvider, colors)

    /**
     * Kind 1: maxWidth is stored as extra; invoke only ever raises its element, so the caller's
     * starting value acts as a floor.
     */
    constructor(
        table: ScrollableTableState,
        maxWidth: Ref.FloatRef,
        columnWidth: Float,
        headerStyle: TextStyle,
        valueGap: Float,
        valueStyle: TextStyle,
        itemProvider: (Any?) -> Unit,
    ) : this(1, table, columnWidth, headerStyle, valueGap, valueStyle, itemProvider, maxWidth)

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // Each entry becomes one item keyed by entry.key, so keys must be unique across
                // all sections, because lazy lists reject duplicate keys.
                for (section in table.rows) {
                    for (entry in section.rows) {
                        when (entry) {
                            is TableHeader -> scope.stickyHeader(
                                entry.key,
                                "header-label",
                                composableLambdaInstance(
                                    1434261230,
                                    true,
                                    StickyHeaderContent(table, entry, columnWidth, headerStyle),
                                ),
                            )
                            is DataRow -> scope.item(
                                entry.key,
                                "data-label",
                                composableLambdaInstance(
                                    -622300495,
                                    true,
                                    DataRowContent(table, entry, valueGap, valueStyle, itemProvider),
                                ),
                            )
                        }
                    }
                }
                // The legend item exists only when the table has a legendLink; the trailing
                // integer (2 here, 3 in the other branch) is passed to LegendItemContent
                // unchanged.
                val legend = table.legendLink
                if (legend != null) {
                    scope.item(
                        "legend",
                        "legend",
                        composableLambdaInstance(
                            199400810,
                            true,
                            LegendItemContent(table, itemProvider, legend, extra as AppColors, 2),
                        ),
                    )
                }
                // With no key given, this item is keyed by position; it is always the last item.
                scope.item(content = TableSingletons.trailingItem)
            }
            else -> {
                // The cast matches the second constructor, the only one that creates kind 1,
                // because the primary constructor is private.
                val maxWidth = extra as Ref.FloatRef
                for (section in table.rows) {
                    // Keeps the largest dataColumnsTotalWidth seen, e.g. a start of 0 with
                    // sections of 300 and 420 leaves 420; this runs while items are declared,
                    // before any of them composes.
                    maxWidth.element = max(maxWidth.element, section.dataColumnsTotalWidth.value)
                    for (entry in section.rows) {
                        when (entry) {
                            is TableHeader -> scope.stickyHeader(
                                entry.key,
                                "header-data",
                                composableLambdaInstance(
                                    1525888272,
                                    true,
                                    DataHeaderContent(section, entry, table, columnWidth, headerStyle),
                                ),
                            )
                            is DataRow -> scope.item(
                                entry.key,
                                "data",
                                composableLambdaInstance(
                                    933838995,
                                    true,
                                    DataRowContent(entry, table, section, valueGap, valueStyle),
                                ),
                            )
                        }
                    }
                }
                // The legend item gets the same FloatRef, which by now holds the maximum over all
                // sections.
                val legend = table.legendLink
                if (legend != null) {
                    scope.item(
                        "legend",
                        "legend",
                        composableLambdaInstance(
                            1561429644,
                            true,
                            LegendItemContent(maxWidth, table, itemProvider, legend, 3),
                        ),
                    )
                }
                // Kind 1 ends with its own trailing singleton rather than the one used by kind 0.
                scope.item(content = TableSingletons.trailingItemAlternate)
            }
        }
    }
}
