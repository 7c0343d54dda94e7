/*
 * Measures table rows to size a scrollable table and builds its ScrollableTableState. Callers
 * group measureEntry calls into sections through addSection, then call build: addSection snapshots
 * the pending entries and column widths into a TableSection. build measures order texts, sizes the
 * label column from the widest label, and fits each section's data columns into the remaining
 * screen width. maxLabelWidth, orderWidth and columnWidths are mutable state shared across these
 * calls, so their order matters.
 */
package app.chart.table

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.ScheduleTextFormatter
import app.text.measureTextWidth
import app.units.spToDp
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.max
import kotlin.math.min

/**
 * indentHeaders and indentRows widen Player and Standing labels and reach the state as
 * showHeadshots and showLogos; compact turns off animateData; legend passes through as legendLink.
 */
class TableMeasurer(
    val resources: ScheduleTextFormatter,
    private val indentHeaders: Boolean = false,
    private val indentRows: Boolean = false,
    private val compact: Boolean = false,
    iconSizeSp: TextUnit = 30.sp,
    private val useColumnWidths: Boolean = false,
    private val legend: LegendLinkItem? = null,
) {
    /**
     * These fixed dp sizes reach the built state under other names, e.g. headerPadding becomes
     * logoSize and also widens Standing labels when indentRows is set.
     */
    private val headerPadding = 14f
    private val columnGap = 8f
    private val labelGap = 8f
    private val paddingAfter = 4f
    private val minCellWidth = 22f
    private val edgePadding = 12f
    private val cellSpacing = 8f
    private val rowSpacing = 9f
    private val cellPadding = 6f
    private val rowHeight = 42f
    private val arrowPrefix = "→ "

    private val titleStyle = TextStyle(fontSize = 11.5.sp, fontWeight = FontWeight.Normal)
    private val subtitleStyle = TextStyle(fontSize = 11.5.sp, fontWeight = FontWeight.Normal)
    private val bodyStyle = TextStyle(fontSize = 13.5.sp, fontWeight = FontWeight.Medium)
    private val valueStyle = TextStyle(fontSize = 13.5.sp, fontWeight = FontWeight.Normal)
    private val captionStyle = TextStyle(fontSize = 13.5.sp, fontWeight = FontWeight.Normal)

    /**
     * Label measurement never drops below the starting 40; orderWidth stays 0 until build measures
     * order texts.
     */
    private var maxLabelWidth = 40f
    private var orderWidth = 0f
    /**
     * Column widths of the section being measured. addSection clears them after each section
     * unless useColumnWidths is set, in which case one list grows across all sections.
     */
    private val columnWidths = mutableListOf<Dp>()
    private val density = Density(resources.context)
    private val dividerWidth = spToDp(12.sp, density)
    /**
     * Width of arrowPrefix in bodyStyle, added to Player labels whose indent flag is set.
     */
    private val arrowWidth = measureTextWidth(createTextMeasurer(), density, arrowPrefix, bodyStyle)
    private val iconSize = with(density) { iconSizeSp.toDp().value }
    /**
     * Entries of the current section, moved into a TableSection and cleared by addSection.
     */
    private val entries = mutableListOf<TableEntry>()
    private val sections = mutableListOf<TableSection>()

    /**
     * Records the entry for the current section, widens maxLabelWidth to its label, and widens
     * each column to fit its cell.
     */
    fun measureEntry(entry: TableEntry) {
        entries += entry
        val isHeader = entry is TableHeader
        val labelText = when (entry) {
            is TableHeader -> {
                val label = entry.label
                // A non-blank smallTitle replaces the label only when it has more characters.
                entry.smallTitle?.let { alt ->
                    if (!alt.isBlank() && label.length < alt.length) alt else label
                } ?: label
            }
            is DataRow -> when (val label = entry.label) {
                is TextValue -> label.value
                is Player -> {
                    val base = label.name
                    var width = label.extra.orEmpty()
                    if (label.headshotUrl != null) width += "PH"
                    // e.g. a 5-character name against a 6-character extra plus the 2-character
                    // suffix: 5 < 8 - 2, so the extra-based text is measured.
                    if (base.length < width.length - 2) "$width" else base
                }
                is Standing -> {
                    val team = label.teamName
                    val suffix = label.order?.let { " $it" }.orEmpty()
                    "$team$suffix"
                }
            }
        }

        // Headers measure in titleStyle, data rows in bodyStyle.
        var labelWidth = measureTextWidth(
            createTextMeasurer(),
            density,
            labelText,
            if (isHeader) titleStyle else bodyStyle,
        )

        // Adds the room that icons, indentation and the favorite mark take beside the text.
        if (!isHeader && entry is DataRow) {
            when (val label = entry.label) {
                is Standing -> {
                    if (indentRows) labelWidth += headerPadding + paddingAfter
                    if (label.favorite) labelWidth += dividerWidth
                    labelWidth += 1f
                }
                is Player -> {
                    if (indentHeaders) labelWidth += iconSize + labelGap
                    if (label.indent) labelWidth += arrowWidth
                }
                is TextValue -> Unit
            }
        }
        maxLabelWidth = max(maxLabelWidth, labelWidth)

        val rowContent = if (isHeader) (entry as TableHeader).data else (entry as DataRow).data
        // The first entry of a section fixes the column count; cells at a higher index are skipped
        // by the check below.
        if (columnWidths.isEmpty()) {
            repeat(rowContent.size) { columnWidths += Dp(minCellWidth) }
        }

        rowContent.forEachIndexed { index, cell ->
            if (index <= columnWidths.lastIndex) {
                val text = when (cell) {
                    is TextRes -> cell.value
                    is ImageRes -> cell.contentDescription
                }
                // A cell with no text measures as 0; an ImageRes adds its size plus 4, e.g. a
                // description of 20 with size 24 gives 48.
                var width = text?.let {
                    val style = if (isHeader) subtitleStyle else valueStyle
                    measureTextWidth(createTextMeasurer(), density, it, style)
                } ?: 0f
                val previous = columnWidths.getOrNull(index)?.value ?: minCellWidth
                if (cell is ImageRes) width = width + cell.size.value + 4
                // Widths only grow, so each column ends at its widest cell.
                columnWidths[index] = Dp(max(previous, width))
            }
        }
    }

    /**
     * Computes the final layout from the sections stored so far; sections added after this call
     * are not reflected.
     */
    fun build(): ScrollableTableState {
        var maxTotal = 0f

        // Widest order text next to the row labels.
        sections.forEach { section ->
            section.rows.forEach { entry ->
                (entry as? DataRow)?.label?.let { label ->
                    val order = (label as? EntryRow)?.order
                    // Blank or missing orders are ignored, leaving orderWidth 0 so the label
                    // column reserves no order space.
                    if (order != null && !order.isBlank()) {
                        orderWidth = max(
                            orderWidth,
                            measureTextWidth(createTextMeasurer(), density, order, bodyStyle),
                        )
                    }
                }
            }
        }

        // Screen width in dp: pixels divided by density.
        val screenWidth = resources.context.resources.displayMetrics.widthPixels /
            resources.context.resources.displayMetrics.density
        // Space left for data columns beside the label column, e.g. 360 - 168 = 192.
        val availableWidth = screenWidth - maxContentWidth()

        val updatedSections = sections.map { section ->
            val sectionWidths = columnWidths
            // With shared widths, every section is given the final shared list, replacing the
            // snapshot taken when that section was added.
            if (useColumnWidths) {
                val sectionTotal = measureRowWidth(sectionWidths)
                maxTotal = max(sectionTotal, maxTotal)
                section.copy(
                    columnWidths = sectionWidths.toImmutableList(),
                    dataColumnsTotalWidth = Dp(max(sectionTotal, availableWidth)),
                    dataStartPadding = Dp(max(0f, availableWidth - sectionTotal)),
                )
            } else {
                // Otherwise each section keeps the widths measured for its own entries.
                val sectionWidthsAll = section.columnWidths
                val sectionTotal = measureRowWidth(sectionWidthsAll)
                maxTotal = max(sectionTotal, maxTotal)
                section.copy(
                    dataColumnsTotalWidth = Dp(max(sectionTotal, availableWidth)),
                    dataStartPadding = Dp(max(0f, availableWidth - sectionTotal)),
                )
            }
        }

        val hasHeaderText = updatedSections.any { section ->
            section.rows.any { row -> row is TableHeader && !row.largeTitle.isNullOrBlank() }
        }
        // dataStartPadding is 0 exactly when a section's total is at least the available width.
        val hasOverflow = updatedSections.any { it.dataStartPadding == 0.dp }

        // When everything fits, all sections take the widest total; e.g. totals of 103 and 80 give
        // paddings of 0 and 23 within 103.
        val finalSections = if (!hasOverflow && maxTotal < screenWidth) {
            updatedSections.map { section ->
                section.copy(
                    dataColumnsTotalWidth = Dp(maxTotal),
                    dataStartPadding = Dp(maxTotal - measureRowWidth(section.columnWidths)),
                )
            }
        } else {
            updatedSections
        }

        // Top padding is 32sp when any header has a non-blank largeTitle and 16sp otherwise,
        // converted to dp.
        val headingPadding = spToDp((if (hasHeaderText) 32 else 16).sp, density)
        return ScrollableTableState(
            sections = finalSections.toImmutableList(),
            showHeadshots = indentHeaders,
            showLogos = indentRows,
            headshotSize = Dp(iconSize),
            logoSize = Dp(headerPadding),
            paddingTrailingOrder = Dp(columnGap),
            paddingTrailingHeadshot = Dp(labelGap),
            paddingTrailingLogo = Dp(paddingAfter),
            hasHorizontalScroll = hasOverflow,
            labelWidth = Dp(maxContentWidth()),
            dataWidth = Dp(screenWidth - maxContentWidth()),
            dataItemMinimumWidth = Dp(minCellWidth),
            labelStartPadding = Dp(edgePadding),
            labelEndPadding = Dp(cellSpacing),
            dataRowEndPadding = Dp(rowSpacing),
            dataItemHorizontalPadding = Dp(cellPadding),
            overallColumnWidthForAllSections = Dp(maxTotal),
            headerTopPadding = Dp(headingPadding),
            labelStyle = bodyStyle,
            headerLabelStyle = titleStyle,
            headerDataStyle = subtitleStyle,
            dataStyle = valueStyle,
            footerStyle = captionStyle,
            favoriteIconSize = Dp(dividerWidth),
            orderNumberWidth = Dp(orderWidth),
            animateData = !compact,
            indentStr = arrowPrefix,
            legendLink = legend,
            legendFooterHeight = Dp(rowHeight),
        )
    }

    /**
     * Entries measured while action runs, plus any measured since the previous section, form the
     * new section.
     */
    fun addSection(action: () -> Unit) {
        action()
        val sectionCopy = TableSection(
            rows = entries.toImmutableList(),
            columnWidths = columnWidths.toImmutableList(),
            dataColumnsTotalWidth = 0.dp,
            dataStartPadding = 0.dp,
        )
        sections += sectionCopy
        entries.clear()
        // With useColumnWidths, later sections keep widening the same columns.
        if (!useColumnWidths) columnWidths.clear()
    }

    // Width of the fixed label column, capped at half the screen width.
    private fun maxContentWidth(): Float {
        // e.g. maxLabelWidth 120 and orderWidth 16 give 120 + 4 + 16 + 8 = 148.
        val labelArea = maxLabelWidth + 4 + if (orderWidth > 0f) orderWidth + columnGap else 0f
        val screenHalf = resources.context.resources.displayMetrics.widthPixels /
            resources.context.resources.displayMetrics.density / 2
        // On a 360dp screen the cap is 180 - 20 = 160, so 148 stands and 20 is added back, giving
        // 168.
        return min(labelArea, screenHalf - (edgePadding + cellSpacing)) + edgePadding + cellSpacing
    }

    /**
     * A new measurer is built for every measurement.
     */
    private fun createTextMeasurer() =
        TextMeasurer(
            createFontFamilyResolver(resources.context),
            density,
            LayoutDirection.Ltr,
        )

    // Sum of the column widths plus the padding around every cell.
    private fun measureRowWidth(widths: List<Dp>): Float {
        // e.g. widths 30 and 40 give 70 + 2 * 6 * 2 + 9 = 103.
        return widths.map { it.value }.sum() + widths.size * cellPadding * 2 + rowSpacing
    }
}
