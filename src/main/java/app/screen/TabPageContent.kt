/*
 * Renders one of five pieces of tab and sheet UI from a single three-argument callable: variant
 * picks a table page of a tab set, a stats row, a column header cell with optional caption, an
 * empty clickable header cell, or an options sheet with a footer. The constructors only fill
 * first, second, third and action, and each branch casts these back to its own types, so a caller
 * must pair values with the matching variant. Each invoke gets an index or scope, the n_2 object
 * used for every drawing call, and an integer of change flags.
 */
package app.screen

import D.H_2
import Jb.y_2
import U.a1_2
import X.n_2
import app.chart.ScrollableTable
import app.chart.table.ColumnHeader
import app.chart.table.HeaderClickAction
import app.chart.table.ScrollableTableState
import app.common.StatsRowView
import app.lists.ListItems
import app.options.OptionsState
import app.sheet.SheetContent
import app.stats.StatsPage
import app.theme.AppColors
import app.theme.ThemeLocals
import app.util.Modifiers

class TabPageContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke: 0 to 3 pick the cases below, and every other value falls to
     * the options sheet.
     */
    val variant: Int
    /**
     * The meaning of first, second and third changes with variant; first is a TabSet for 0 but a
     * ScrollableTableState for 2.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val action: (Any?) -> Any?

    constructor(tabs: TabSet, pagerState: F.e_2, scope: y_2, onPageAction: (Any?) -> Any?) {
        variant = 0
        first = tabs
        second = pagerState
        third = scope
        action = onPageAction
    }

    constructor(first: Any?, second: Any?, action: (Any?) -> Any?, third: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.action = action
        this.third = third
    }

    constructor(first: Any?, action: (Any?) -> Any?, second: Any?, third: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.action = action
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (variant) {
            0 -> {
                // Table page of a tab.
                val page = (arg1 as Number).toInt()
                val composer = arg2 as n_2
                val changed = (arg3 as Number).toInt()
                // When changed has neither bit of mask 6 set, 4 or 2 is ORed in by
                // composer.e(page); for example changed 0 with e false gives dirty 2, and 2 and
                // 0x13 is 2, not 18, so the page is drawn.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.e(page)) 4 else 2) else changed
                // Drawing is skipped through composer.N() only when the masked flags equal 18 and
                // composer.x() returns true; changed 18 keeps dirty at 18.
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.N()
                } else {
                    // getOrNull turns an out-of-range page into the empty branch; with three tabs,
                    // page 3 draws nothing instead of throwing.
                    val tab = (first as TabSet).tabs.getOrNull(page)
                    val state = tab?.state
                    if (state == null) {
                        composer.U(287023652)
                    } else {
                        composer.U(287023653)
                        val pagerState = second as F.e_2
                        val pagerChanged = composer.g(pagerState)
                        val scope = third as y_2
                        val invalid = pagerChanged or composer.i(scope)
                        var onSelect = composer.H()
                        // onSelect is rebuilt and handed to f0 only when pagerState or scope
                        // changed or H() returned X.j.a; otherwise the value from H() is reused as
                        // is.
                        if (invalid || onSelect == X.j.a) {
                            onSelect = TabSelectAction(pagerState, scope, 0)
                            composer.f0(onSelect)
                        }
                        // action, the page action from the constructor, is passed through to the
                        // table together with the select callback.
                        ScrollableTable.render(state, null, onSelect as (Any?) -> Any?, 0L, 0L, action, composer, 0, 26)
                    }
                    composer.p(false)
                }
                return Unit
            }
            1 -> {
                // Stats row at the given index.
                val index = (arg1 as Number).toInt()
                val composer = arg2 as n_2
                val changed = (arg3 as Number).toInt()
                // Same flag handling as the table page, with the row index in place of the page
                // number.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.e(index)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.N()
                } else {
                    // A missing row or a row without content draws nothing, since getOrNull yields
                    // null past the end.
                    val row = (first as StatsPage).rows.getOrNull(index)
                    val content = row?.content
                    if (content == null) {
                        composer.U(1893945160)
                    } else {
                        composer.U(1893945161)
                        // action is the click callback and third the long-click callback; second
                        // goes to the row renderer as a two-argument callback.
                        val onClick = action
                        val onLongClick = third as (Any?) -> Any?
                        StatsRowView.render(
                            null, content.label, content.values, content.style, false,
                            second as (Any?, Any?) -> Any?, onClick, onLongClick, composer, 24576, 1
                        )
                    }
                    composer.p(false)
                }
                return Unit
            }
            2 -> {
                // Column header cell with an optional caption above the title.
                val composer = arg2 as n_2
                val changed = (arg3 as Number).toInt()
                // This branch never reads arg1 and tests mask 0x11 against 16: changed 16 can skip
                // through N(), while changed 17 always draws.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val modifier = j0.o_2.b
                    val fullWidth = androidx.compose.foundation.layout.d_2.c(modifier, 1.0F)
                    val tableState = first as ScrollableTableState
                    // The background takes the surface color read from ThemeLocals.LocalAppColors,
                    // over a modifier that also carries the table's rowHeight.
                    val background = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.d(fullWidth, tableState.rowHeight),
                        (composer.k(ThemeLocals.LocalAppColors) as AppColors).surface, q0.l_2.a
                    )
                    val onHeaderClick = action
                    val clickChanged = composer.g(onHeaderClick)
                    val header = second as ColumnHeader
                    val invalid = clickChanged or composer.g(header)
                    var onClick = composer.H()
                    // The HeaderClickAction with variant 0 is rebuilt only when the header
                    // callback or the header changed, or H() returned X.j.a.
                    if (invalid || onClick == X.j.a) {
                        onClick = HeaderClickAction(onHeaderClick, header, 0)
                        composer.f0(onClick)
                    }
                    val clickable = Modifiers.tappable(background, onClick as () -> Any?)
                    val boxPolicy = B.r_2.d(j0.c_2.d, false)
                    val boxKey = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = j0.a_2.c(composer, clickable)
                    val factory = I0.i_2.b
                    // Both nested nodes, first the boxPolicy one and then the columnPolicy one,
                    // follow the same order: Y(), then l(factory) if composer.O holds or i0()
                    // otherwise, then measure policy, locals, a key set only when O holds or H()
                    // differs, and the modifier last.
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = I0.i_2.e
                    X.b_2.y(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = I0.i_2.d
                    X.b_2.y(composer, boxLocals, setLocals)
                    val setCompositeKey = I0.i_2.f
                    if (composer.O || composer.H() != boxKey) {
                        A0.a_2.o(boxKey, composer, boxKey, setCompositeKey)
                    }
                    val setModifier = I0.i_2.c
                    X.b_2.y(composer, boxModifier, setModifier)
                    val padded = androidx.compose.foundation.layout.a_2.j(modifier, 24f, 0.0F, 2)
                    val columnPolicy = B.y_2.a(B.m_2.b, j0.c_2.D, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = j0.a_2.c(composer, padded)
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    X.b_2.y(composer, columnPolicy, setMeasurePolicy)
                    X.b_2.y(composer, columnLocals, setLocals)
                    if (composer.O || composer.H() != columnKey) {
                        A0.a_2.o(columnKey, composer, columnKey, setCompositeKey)
                    }
                    X.b_2.y(composer, columnModifier, setModifier)
                    val caption = header.caption
                    val colors = third as AppColors
                    // A null or blank caption such as "  " draws nothing, but still calls U with a
                    // different key followed by p(false).
                    if (caption != null && !caption.isBlank()) {
                        composer.U(-826036614)
                        val captionModifier = androidx.compose.foundation.layout.a_2.l(modifier, 0.0F, 1f, 0.0F, 3f, 5)
                        val bold = X0.k_2.d
                        val captionColor = colors.text.primary
                        // The caption differs from the title by X0.k_2.d and its own a_2.l
                        // modifier; both use the table's textStyle and the primary text color.
                        a1_2.b(
                            header.caption, captionModifier, captionColor, 0L, null, bold, 0L, null, null, 0L, 0,
                            false, 0, 0, tableState.textStyle, composer, 196608, 0, 65496
                        )
                        composer.p(false)
                    } else {
                        composer.U(-825642604)
                        composer.p(false)
                    }
                    val overflow = e1.l_2.c
                    val titleColor = colors.text.primary
                    // The title is drawn on every call, with e1.l_2.c passed where the caption
                    // passes null.
                    a1_2.b(
                        header.title, null, titleColor, 0L, null, null, 0L, overflow, null, 0L, 0, false, 0, 0,
                        tableState.textStyle, composer, 100663296, 0, 65274
                    )
                    // Two p(true) calls, one for each Y() sequence opened above.
                    composer.p(true)
                    composer.p(true)
                }
                return Unit
            }
            3 -> {
                // Empty clickable cell of the header row.
                val composer = arg2 as n_2
                val changed = (arg3 as Number).toInt()
                // As in the header cell, arg1 is unused and only mask 0x11 against 16 can skip
                // drawing.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // The a field of first and the rowHeight of second are both passed to d_2.i.
                    val size = androidx.compose.foundation.layout.d_2.i(
                        j0.o_2.b,
                        (first as kotlin.jvm.internal.A_2).a, (second as ScrollableTableState).rowHeight
                    )
                    val onHeaderClick = action
                    val clickChanged = composer.g(onHeaderClick)
                    val header = third as ColumnHeader
                    val invalid = clickChanged or composer.g(header)
                    var onClick = composer.H()
                    if (invalid || onClick == X.j.a) {
                        // Uses HeaderClickAction variant 1, whereas the captioned header cell uses
                        // variant 0.
                        onClick = HeaderClickAction(onHeaderClick, header, 1)
                        composer.f0(onClick)
                    }
                    B.r_2.a(Modifiers.tappable(size, onClick as () -> Any?), composer, 0)
                }
                return Unit
            }
            else -> {
                // Content of the full screen options sheet.
                val sheetScope = arg1 as B.B_2
                val composer = arg2 as n_2
                val changed = (arg3 as Number).toInt()
                // Flags come from composer.g on the sheet scope rather than from an index; changed
                // 0 with g true gives dirty 4, which draws.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(sheetScope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.N()
                } else {
                    val modifier = androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.a_2.b(
                            sheetScope.a(j0.o_2.b, true),
                            (composer.k(ThemeLocals.LocalAppColors) as AppColors).sheet.background, q0.l_2.a
                        ), 1.0F
                    )
                    val listState = H_2.a(0, composer, 3)
                    val options = first as OptionsState
                    val optionsChanged = composer.g(options)
                    val onSelect = action
                    val invalid = optionsChanged or composer.g(onSelect)
                    var content = composer.H()
                    // ListItems(14, options, onSelect) is rebuilt only when options or onSelect
                    // changed, or H() returned X.j.a.
                    if (invalid || content == X.j.a) {
                        content = ListItems(14, options, onSelect)
                        composer.f0(content)
                    }
                    SheetContent.list(
                        modifier, listState, null, null, null, null, false, null, content as (Any?) -> Any?,
                        composer, 0, 508
                    )
                    // The footer follows the list and gets second and third as its two no-argument
                    // callbacks.
                    SheetContent.footer(second as () -> Any?, third as () -> Any?, composer, 0)
                }
                return Unit
            }
        }
    }
}
