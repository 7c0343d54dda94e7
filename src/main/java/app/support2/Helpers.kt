/*
 * Gathers static helpers for an Android app. It holds Compose screens (action bar, titled
 * sections, chart screen, sheet wrappers, headers), accessibility collection-item info for heading
 * nodes, layout constraint builders, coroutine-context element helpers, text-selection slicing,
 * hex and rounding utilities, descriptor builders, parcel writing, team color schemes and closeAd.
 * The composable functions share one pattern: they fold per-parameter composer checks and the
 * incoming changed bits into a dirty mask and skip the body when the mask and composer.x() allow
 * it. Otherwise they emit nodes in a fixed open, update and close order, then register a lambda
 * that re-runs the same function with changed or 1. ChartScreen feeds ChartContent,
 * ResourceTitledContent feeds TitledContent, and closeAd relies on roundFloatToInt. The mutable
 * companion fields cachedIcon and currentMode are static state shared by every caller.
 */
package app.support2

import android.app.Dialog
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement

import appbar.TopBar

import chart.ChartUiState
import chart.ChartViewModel

import com.selterex.domain.model.game.LiveStatusFootball
import com.sports.schedules.scores.basketball.women.wnba.R

import components.ActionButton
import components.ResultList

import display.LocalBottomPaddingEnabled

import format.ordinal

import message.MessageView

import selector.TeamSelector

import status.StatusBarState

import team.TeamColors
import team.TeamHeaderState

import theme.LocalPalette
import theme.Palette

import java.util.Locale

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

abstract class Helpers {
    companion object {
        /**
         * All four STABLE constants equal 0, and as const vals they are inlined at each use site
         * rather than read at run time.
         */
        const val STABLE = 0

        const val STABLE_STATE = 0

        @JvmField
        var cachedIcon: w0.f_2? = null

        const val STABLE_CONFIG = 0

        @JvmField
        var currentMode = 2

        const val STABLE_RESULT = 0

        /**
         * Sets collection-item info on info.a for a node that carries the heading property G,
         * placing it among the parent's children that also carry G. Row and column come from how
         * many of those siblings have a smaller c.w() value than this node, and
         * isStackedVertically picks which axis that count goes on. It returns early without
         * touching info when the node has no parent, the parent lacks property e, the parent's
         * Q0.b_2 has a negative a or b, or the node lacks G.
         */
        @JvmStatic
        fun applyCollectionItemInfo(
            info: B1.f_2,
            node: Q0.m_2,
        ) {
            val config = node.i()
            val rowIndex = Q0.p_2.g
            // any value stored under this key fails the cast to the item info type
            if (config.a.g(rowIndex) != null) throw ClassCastException()
            // A node without a parent cannot be placed in a collection, so nothing is set.
            val parent = node.j() ?: return
            val parentProperties = parent.i()
            val collectionProperty = Q0.p_2.e
            // The parent must carry property e; otherwise the node is not treated as part of a
            // collection.
            if (parentProperties.a.g(collectionProperty) == null) return
            val parentCollection =
                (parent.i().a
                    .g(Q0.p_2.f))
                    as Q0.b_2?
            if (parentCollection != null && (parentCollection.a < 0 || parentCollection.b < 0)) {
                return
            }
            val config2 = node.i()
            val headingProperty = Q0.p_2.G
            // Only nodes carrying G get item info; the same test filters the siblings below.
            if (!config2.a.c(headingProperty)) return

            val headingSiblings = ArrayList<Q0.m_2>()
            // Q0.m_2.h(4, parent) supplies the candidate rows, and each element is cast to Q0.m_2,
            // so a foreign element type would throw here.
            val allRows = Q0.m_2.h(4, parent)
            var precedingSiblings = 0
            for (i in allRows.indices) {
                val sibling = allRows[i] as Q0.m_2
                val siblingConfig = sibling.i()
                val siblingHeadingProperty = Q0.p_2.G
                if (!siblingConfig.a.c(siblingHeadingProperty)) continue
                headingSiblings.add(sibling)
                // The index is counted only from siblings with a strictly smaller c.w(). Example:
                // heading siblings with c.w() values 3, 5 and 9 and this node at 5 give
                // precedingSiblings = 1, because the node itself is not less than itself.
                if (sibling.c.w() < node.c.w()) precedingSiblings++
            }
            // Guards against a parent whose rows contain no G-carrying node, so
            // isStackedVertically is never called with an empty list.
            if (headingSiblings.isEmpty()) return

            // With precedingSiblings = 2, a true result gives row 0 and column 2, and a false
            // result gives row 2 and column 0.
            val isStacked = isStackedVertically(headingSiblings)
            val rowIndex2 = if (isStacked) 0 else precedingSiblings
            val colIndex = if (isStacked) precedingSiblings else 0
            val config3 = node.i()
            val heading2Property = Q0.p_2.G
            // A missing value falls back to false, but a non-Boolean value stored under G makes
            // this cast throw.
            val isHeading = (config3.a.g(heading2Property) ?: false) as Boolean

            // Android's six-argument obtain takes rowIndex, rowSpan, columnIndex, columnSpan,
            // heading and selected in that order. Both spans are 1, the heading flag is always
            // false, and the value read under G goes into the selected slot.
            info.a.setCollectionItemInfo(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex2,
                    1,
                    colIndex,
                    1,
                    false,
                    isHeading,
                ),
            )
        }

        /**
         * Compares how far the nodes spread horizontally against vertically, using the packed
         * position Long from e().a() with x in the high 32 bits and y in the low 32 bits, each as
         * raw float bits. It returns true when the combined vertical difference is smaller than
         * the horizontal one.
         */
        @JvmStatic
        fun isStackedVertically(nodes: ArrayList<Q0.m_2>): Boolean {
            // Zero or one node counts as true, which also keeps reduce below from running on an
            // empty list and throwing.
            if (nodes.size < 2) return true

            val deltas =
                nodes.zipWithNext { a, b ->
                    val aPos = a.e().a()
                    val bPos = b.e().a()
                    // The absolute x and y differences of each neighbouring pair are repacked into
                    // one Long in the same high/low float layout, so p0.a_2.e can combine them
                    // like positions.
                    val dxAbs = abs(Float.fromBits((aPos shr 32).toInt()) - Float.fromBits((bPos shr 32).toInt()))
                    val dyAbs = abs(Float.fromBits((aPos and 4294967295L).toInt()) - Float.fromBits((bPos and 4294967295L).toInt()))
                    (dxAbs.toRawBits().toLong() shl 32) or (dyAbs.toRawBits().toLong() and 4294967295L)
                }

            // With exactly two nodes there is a single delta and reduce returns it without calling
            // p0.a_2.e. Example: nodes at (0,0) and (100,10) give delta (100,10), and 10 < 100
            // yields true.
            val totalDelta = deltas.reduce { acc, delta -> p0.a_2.e(acc, delta) }
            val dx =
                totalDelta.let {
                    Float.fromBits((it shr 32).toInt())
                }
            val dy =
                totalDelta.let {
                    Float.fromBits((it and 4294967295L).toInt())
                }
            // Equal spreads return false, so a perfect diagonal is not counted as true.
            return dy < dx
        }

        /**
         * Draws a full-width row on the palette's actionBar background holding two equally
         * weighted ActionButtons, labelled by R.string.clear_all and R.string.done, with a 12-wide
         * spacer between them. Each button forwards its own callback.
         */
        @JvmStatic
        fun SelectionActionBar(
            onClearAll: () -> Unit,
            onDone: () -> Unit,
            composer: X.n_2,
            changed: Int,
        ) {
            composer.W(-1769361413)
            // onClearAll occupies the 4/2 bits and onDone the 32/16 bits; the upper value of each
            // pair is chosen when composer.i returns true for that lambda.
            val dirty = (if (composer.i(onClearAll)) 4 else 2) or changed or (if (composer.i(onDone)) 32 else 16)
            // The body is skipped only when the masked bits equal 18, meaning the low value of
            // both pairs and bit 1 clear, and composer.x() agrees; the restart lambda below is
            // still registered.
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                val base = j0.o_2.b
                val background =
                    androidx.compose.foundation.a_2.b(
                        base,
                        (composer.k(LocalPalette) as Palette).backgrounds.actionBar,
                        q0.l_2.a,
                    )
                // The same 8f is used both as the row's padding and as the clear button's padding,
                // so changing it shifts both.
                val spacing = 8f
                val modifier =
                    androidx.compose.foundation.layout.a_2
                        .l(androidx.compose.foundation.layout.a_2.j(background, spacing, 0f, 2), 0f, 6f, 0f, 0f, 13)
                        .d(
                            if (composer.k(LocalBottomPaddingEnabled) as Boolean) {
                                androidx.compose.foundation.layout.a_2.l(base, 0f, 0f, 0f, 2f, 7)
                            } else {
                                base
                            },
                        )
                // Node emission keeps a fixed order: read composer.P and m(), materialize the
                // modifier, call Y(), then l(factory) or i0() depending on composer.O, then the
                // y() updates. The node stays open until the p(true) after both buttons, so every
                // child must sit between them.
                val rowPolicy = B.g0_2.a(B.m_2.a, j0.c_2.A, composer, 0)
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = j0.a_2.c(composer, modifier)
                val factory = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, rowPolicy, I0.i_2.e)
                X.b_2.y(composer, locals, I0.i_2.d)
                val setKeyHash = I0.i_2.f
                // The key hash is rewritten only when composer.O is set or the stored H() value
                // differs from the current one.
                if (composer.O || composer.H() != keyHash) {
                    A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                X.b_2.y(composer, materialized, I0.i_2.c)
                val weight = 1.0f
                // The weight is the literal 1.0f, so this check can never report an error; it
                // guards the weight passed to LayoutWeightElement.
                if (!(1.0f > 0.0)) {
                    C.a_2.a("invalid weight; must be greater than zero")
                }
                // The shift moves onClearAll's bits into the callback slot the button reads.
                // Example: a dirty value containing 4 becomes 4 shl 6 = 256, which lies inside
                // 0x380; the Done button below gets 32 shl 3 = 256 the same way.
                ActionButton(
                    androidx.compose.foundation.layout.a_2.j(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        0f,
                        spacing,
                        1,
                    ),
                    Z9.E_2.i0(R.string.clear_all, composer),
                    onClearAll,
                    Z9.E_2.G(15),
                    null,
                    composer,
                    ((dirty shl 6) and 0x380) or 0xc00,
                    16,
                )
                // A 12-wide spacer sits between the two weighted buttons, so the buttons split the
                // remaining width equally.
                B.f_2.b(composer, androidx.compose.foundation.layout.d_2.l(base, 12f))
                if (!(1.0f > 0.0)) {
                    C.a_2.a("invalid weight; must be greater than zero")
                }
                ActionButton(
                    androidx.compose.foundation.layout.a_2.j(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        0f,
                        10f,
                        1,
                    ),
                    Z9.E_2.i0(R.string.done, composer),
                    onDone,
                    Z9.E_2.G(15),
                    null,
                    composer,
                    ((dirty shl 3) and 0x380) or 0xc00,
                    16,
                )
                // Closes the row node opened by Y() above.
                composer.p(true)
            }
            // Registered on every pass, skipped or not; it re-enters with the same callbacks and
            // bit 1 set in changed.
            composer.r()?.d = { nextComposer: X.n_2, _: Int ->
                SelectionActionBar(onClearAll, onDone, nextComposer, changed or 1)
            }
        }

        /**
         * Resolves titleRes with Z9.E_2.i0 and hands the text to TitledContent, passing 48 as the
         * flags for the content lambda.
         */
        @JvmStatic
        fun ResourceTitledContent(
            titleRes: Int,
            content: f0.c_2,
            composer: X.n_2,
            changed: Int,
        ) {
            composer.W(293449422)
            // Only titleRes is checked here, and content is not folded into the mask.
            if ((((if (composer.e(titleRes)) 4 else 2) or changed) and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                TitledContent(Z9.E_2.i0(titleRes, composer), content, composer, 48)
            }
            composer.r()?.d = { nextComposer: X.n_2, _: Int ->
                ResourceTitledContent(titleRes, content, nextComposer, changed or 1)
            }
        }

        /**
         * Builds a column holding a full-width header box on the palette's titleBar background
         * with the bold title, then runs content inside the same column. The title therefore
         * always sits above whatever content emits.
         */
        @JvmStatic
        fun TitledContent(
            title: String,
            content: f0.c_2,
            composer: X.n_2,
            changed: Int,
        ) {
            composer.W(1133532104)
            // Only title feeds the dirty mask; content changes do not stop the skip path.
            val dirty = changed or (if (composer.g(title)) 4 else 2)
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                val base = j0.o_2.b
                // The column's modifier is built from d_2.b with 0.95f and passed through B.f_2.g
                // before being materialized.
                val modifier = B.f_2.g(androidx.compose.foundation.layout.d_2.b(base, 0.95f))
                val columnPolicy = B.y_2.a(B.m_2.b, j0.c_2.D, composer, 0)
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = j0.a_2.c(composer, modifier)
                val factory = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                val setPolicy = I0.i_2.e
                X.b_2.y(composer, columnPolicy, setPolicy)
                val setLocals = I0.i_2.d
                X.b_2.y(composer, locals, setLocals)
                val setKeyHash = I0.i_2.f
                if (composer.O || composer.H() != keyHash) {
                    A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = I0.i_2.c
                X.b_2.y(composer, materialized, setModifier)
                val columnScope = B.B_2.a
                val fullWidth = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                // The header fills the width, gets the titleBar background with shape q0.l_2.a,
                // and takes padding values 24f and 16f.
                val header =
                    androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.b(
                            fullWidth,
                            (composer.k(LocalPalette) as Palette).backgrounds.titleBar,
                            q0.l_2.a,
                        ),
                        24f,
                        16f,
                    )
                val boxPolicy = B.r_2.d(j0.c_2.a, false)
                val boxKeyHash = composer.P
                val boxLocals = composer.m()
                val boxMaterialized = j0.a_2.c(composer, header)
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, boxPolicy, setPolicy)
                X.b_2.y(composer, boxLocals, setLocals)
                if (composer.O || composer.H() != boxKeyHash) {
                    A0.a_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                X.b_2.y(composer, boxMaterialized, setModifier)
                // The title is drawn bold at size 16 in the palette's primary text color; the
                // title's own dirty bits (dirty and 0xe) are forwarded to the text call.
                val bold = X0.k_2.v
                U.a1_2.b(
                    title,
                    null,
                    (composer.k(LocalPalette) as Palette).text.primary,
                    Z9.E_2.G(16),
                    null,
                    bold,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    (dirty and 0xe) or 0x30c00,
                    0,
                    131026,
                )
                // This p(true) closes the header box, so content below is emitted as a sibling of
                // the header inside the column.
                composer.p(true)
                // content receives columnScope with flags 54; the trailing p(true) then closes the
                // column.
                content.invoke(columnScope, composer, 54)
                composer.p(true)
            }
            composer.r()?.d = { nextComposer: X.n_2, _: Int ->
                TitledContent(title, content, nextComposer, changed or 1)
            }
        }

        /**
         * Reads the view model's uiState as a ChartUiState and passes it to ChartContent, together
         * with the caller's two callbacks and a remembered reference to viewModel::onTeamToggled.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun ChartScreen(
            viewModel: ChartViewModel,
            onScroll: (Any?) -> Unit,
            onLegendTap: (Any?, Any?) -> Unit,
            composer: X.n_2,
            changed: Int,
        ) {
            composer.W(2043633137)
            val dirty =
                (if (composer.i(viewModel)) 4 else 2) or changed or
                    (if (composer.i(onScroll)) 32 else 16) or
                    (if (composer.i(onLegendTap)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                // Reading .value here ties this composition to uiState, so each new state re-runs
                // ChartScreen with the fresh ChartUiState.
                val state = k0.m_2.i(viewModel.uiState, composer).value as ChartUiState
                val viewModelChanged = composer.i(viewModel)
                // The function reference is stored with f0 and reused across passes. It is rebuilt
                // only when composer.i(viewModel) reports true or the stored slot equals X.j.a, so
                // ChartContent receives a stable callback for an unchanged view model.
                var onTeamToggled = composer.H()
                if (viewModelChanged || onTeamToggled == X.j.a) {
                    val reference = viewModel::onTeamToggled
                    composer.f0(reference)
                    onTeamToggled = reference
                }
                // onScroll keeps its 0x70 bits, and onLegendTap's 256/128 bits shift by 3 into
                // 2048/1024, the slot ChartContent checks for its fourth parameter.
                ChartContent(
                    state,
                    onScroll,
                    onTeamToggled as (Int) -> Unit,
                    onLegendTap,
                    composer,
                    (dirty and 0x70) or ((dirty shl 3) and 0x1c00),
                )
            }
            composer.r()?.d = { nextComposer: X.n_2, _: Int ->
                ChartScreen(viewModel, onScroll, onLegendTap, nextComposer, changed or 1)
            }
        }

        /**
         * Shows MessageView alone when state.messageRes is set. Otherwise it shows a column with a
         * TeamSelector for state.teams and a ResultList for state.results, where tapping an item
         * routes to onLegendTap.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun ChartContent(
            state: ChartUiState,
            onScroll: (Any?) -> Unit,
            onTeamToggled: (Int) -> Unit,
            onLegendTap: (Any?, Any?) -> Unit,
            composer: X.n_2,
            changed: Int,
        ) {
            composer.W(-765026211)
            var dirty =
                (if (composer.g(state)) 4 else 2) or changed or
                    (if (composer.i(onScroll)) 32 else 16) or
                    (if (composer.i(onTeamToggled)) 256 else 128)
            // onLegendTap is checked only when the caller passed no bits for it in 0xc00;
            // ChartScreen always passes them, so this check runs only for other callers.
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.i(onLegendTap)) 2048 else 1024)
            }
            // The skip test covers the bits of all four parameters, so any one of them changing
            // forces the body to run.
            if ((dirty and 0x493) == 1170 && composer.x()) {
                composer.N()
            } else {
                val messageRes = state.messageRes
                var messageShown = false
                // Each branch opens a group with its own key via U(...) and closes it at once,
                // which keeps the two branches apart in the composer.
                if (messageRes == null) {
                    composer.U(-1799170570)
                    composer.p(false)
                } else {
                    composer.U(-1799170569)
                    MessageView(messageRes, null, composer, 0)
                    composer.p(false)
                    messageShown = true
                }
                // messageShown is true only after MessageView, so the team selector and list never
                // appear alongside a message.
                if (!messageShown) {
                    composer.U(-1799096758)
                    val base = j0.o_2.b
                    val fill: FillElement = androidx.compose.foundation.layout.d_2.c
                    val alignment = j0.c_2.E
                    val columnPolicy = B.y_2.a(B.m_2.b, alignment, composer, 48)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = j0.a_2.c(composer, fill)
                    val factory = I0.i_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    X.b_2.y(composer, columnPolicy, I0.i_2.e)
                    X.b_2.y(composer, locals, I0.i_2.d)
                    val setKeyHash = I0.i_2.f
                    if (composer.O || composer.H() != keyHash) {
                        A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    X.b_2.y(composer, materialized, I0.i_2.c)
                    // onTeamToggled's 0x380 bits pass straight through; the selector gets a
                    // modifier from a_2.j with 10f.
                    TeamSelector(
                        androidx.compose.foundation.layout.a_2.j(base, 0f, 10f, 1),
                        state.teams,
                        onTeamToggled,
                        0f,
                        composer,
                        (dirty and 0x380) or 6,
                        8,
                    )
                    // ResultList sits inside a group opened by R with state.resultsKey as its
                    // extra argument and closed by the first p(false) below.
                    composer.R(341122406, state.resultsKey)
                    // Only the exact value 2048 (the high bit of onLegendTap's pair) triggers a
                    // rebuild of the item-tap wrapper.
                    val legendChanged = (dirty and 0x1c00) == 2048
                    var onItemTap = composer.H()
                    if (legendChanged || onItemTap == X.j.a) {
                        // S7.h_2 wraps onLegendTap and is stored with f0, so ResultList keeps
                        // getting the same lambda instance until onLegendTap changes.
                        onItemTap = S7.h_2(onLegendTap, 2)
                        composer.f0(onItemTap)
                    }
                    ResultList(
                        state.results,
                        onScroll,
                        null,
                        0L,
                        0L,
                        onItemTap as (Any?) -> Unit,
                        composer,
                        dirty and 0x70,
                        28,
                    )
                    // The three closes match in reverse order: R's group, the column node from
                    // Y(), then the U(-1799096758) group.
                    composer.p(false)
                    composer.p(true)
                    composer.p(false)
                } else {
                    // When a message was shown, an empty group with a distinct key is opened and
                    // closed here.
                    composer.U(-750774148)
                    composer.p(false)
                }
            }
            composer.r()?.d = { nextComposer: X.n_2, _: Int ->
                ChartContent(state, onScroll, onTeamToggled, onLegendTap, nextComposer, changed or 1)
            }
        }

        /**
         * Wraps r5.b_2.c with true as its fourth argument, passing a vertical arrangement and
         * horizontal alignment. Bit 1 of defaults selects a default modifier, bit 2 a state from
         * D.H_2.a(0, composer, 3), and bit 0x10 the arrangement B.m_2.b. The passed padding,
         * alignment, fling, overscroll and enabled values are used only on the path where changed
         * bit 1 is set and composer.w() is false.
         */
        @JvmStatic
        fun ModalSheet(
            modifier: j0.r_2,
            state: D.E_2,
            contentPadding: B.b0_2,
            verticalArrangement: B.k_2,
            horizontalAlignment: j0.h_2,
            flingBehavior: x.l_2,
            userScrollEnabled: Boolean,
            overscrollEffect: v.n_2,
            content: (Any?) -> Unit,
            composer: X.n_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.W(53695811)
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier: j0.r_2 = modifier
            // A defaulted modifier is marked as having fixed bits (6) instead of being checked
            // against the composer.
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.g(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            var currentState = state
            // state is checked only when its default bit is clear; a defaulted state always takes
            // the 16 value.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && composer.g(state)) 32 else 16)
            }
            // 0xd80 marks the padding and arrangement-independent slots as fixed without checking
            // them.
            var withPadding = dirty or 0xd80
            var currentArrangement = verticalArrangement
            if ((changed and 0x6000) == 0) {
                withPadding = withPadding or (if ((defaults and 0x10) == 0 && composer.g(verticalArrangement)) 16384 else 8192)
            }
            var withAlignment = 0x30000 or withPadding
            if ((0x180000 and changed) == 0) {
                withAlignment = 0xb0000 or withPadding
            }
            var flags = 0xc00000 or withAlignment
            if ((0x6000000 and changed) == 0) {
                flags = 0x2c00000 or withAlignment
            }
            if ((0x30000000 and changed) == 0) {
                flags = flags or (if (composer.i(content)) 536870912 else 268435456)
            }
            val fling: x.l_2
            val overscroll: v.n_2
            val alignment: j0.h_2
            val padding: B.b0_2
            var enabled = userScrollEnabled
            // K receives bit 0 of flags and whether the masked flags differ from 306783378; when
            // it returns false the body is skipped and the passed values are kept for the restart
            // lambda.
            if (composer.K(flags and 1, (0x12492493 and flags) != 306783378)) {
                composer.P()
                val passed: Int
                // On this path the passed padding, alignment, fling and overscroll are forwarded
                // as given; a default bit for state or arrangement only clears that parameter's
                // mask bits.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                    if ((defaults and 2) != 0) {
                        flags = flags and 0x70.inv()
                    }
                    alignment = horizontalAlignment
                    fling = flingBehavior
                    overscroll = overscrollEffect
                    passed = (if ((defaults and 0x10) != 0) flags and 0xe000.inv() else flags) and 0xf1c7ffff.toInt()
                    padding = contentPadding
                } else {
                    // This path replaces contentPadding, horizontalAlignment, flingBehavior,
                    // overscrollEffect and userScrollEnabled with the values built below, whatever
                    // the caller passed.
                    currentModifier = if (modifierDefault != 0) j0.o_2.b else currentModifier
                    if ((defaults and 2) != 0) {
                        // A new state is created here only when bit 2 of defaults is set;
                        // otherwise the passed state is kept.
                        currentState = D.H_2.a(0, composer, 3)
                        flags = flags and 0x70.inv()
                    }
                    val zero = 0f
                    // Padding is four zero values on this path.
                    padding = B.b0_2(zero, zero, zero, zero)
                    if ((defaults and 0x10) != 0) {
                        val top = B.m_2.b
                        flags = flags and 0xe000.inv()
                        currentArrangement = top
                    }
                    alignment = j0.c_2.D
                    // The fling object is built from the decay returned by t.T_2.a and stored with
                    // f0, so it is rebuilt only when that decay changes or the slot equals X.j.a.
                    val decay = t.T_2.a(composer)
                    val decayChanged = composer.g(decay)
                    var remembered = composer.H()
                    if (decayChanged || remembered == X.j.a) {
                        remembered = x.l_2(decay)
                        composer.f0(remembered)
                    }
                    fling = remembered as x.l_2
                    overscroll = v.n0_2.a(composer)
                    passed = flags and 0xf1c7ffff.toInt()
                    // enabled is forced true here, so a false userScrollEnabled has no effect on
                    // this path.
                    enabled = true
                }
                composer.q()
                // The argument slots for vertical arrangement and horizontal alignment are filled
                // and the two slots after them are null; SheetPanel fills the mirror-image slots.
                r5.b_2.c(
                    currentModifier,
                    currentState,
                    padding,
                    true,
                    fling,
                    enabled,
                    overscroll,
                    alignment,
                    currentArrangement,
                    null,
                    null,
                    content,
                    composer,
                    ((passed shl 12) and 0x70000000) or
                        ((passed and 0xe) or 0x6000 or (passed and 0x70) or (passed and 0x380) or
                            (passed and 0x1c00) or ((passed shr 3) and 0x380000)),
                    ((passed shr 12) and 0xe) or ((passed shr 18) and 0x1c00),
                    6400,
                )
            } else {
                composer.N()
                padding = contentPadding
                fling = flingBehavior
                overscroll = overscrollEffect
                alignment = horizontalAlignment
            }
            // The lambda passes the possibly defaulted values it computed, together with the
            // original defaults mask, so a re-run sees the same inputs.
            composer.r()?.d = { nextComposer: X.n_2, _: Int ->
                ModalSheet(
                    currentModifier,
                    currentState,
                    padding,
                    currentArrangement,
                    alignment,
                    fling,
                    enabled,
                    overscroll,
                    content,
                    nextComposer,
                    changed or 1,
                    defaults,
                )
            }
        }

        /**
         * Horizontal counterpart of ModalSheet: it calls r5.b_2.c with false as its fourth
         * argument, a horizontal arrangement and a vertical alignment. There is no defaults
         * parameter, and only modifier, state and content are checked against the composer.
         */
        @JvmStatic
        fun SheetPanel(
            modifier: j0.r_2,
            state: D.E_2,
            contentPadding: B.b0_2,
            horizontalArrangement: B.i_2,
            verticalAlignment: j0.i_2,
            flingBehavior: x.l_2,
            userScrollEnabled: Boolean,
            overscrollEffect: v.n_2,
            content: (Any?) -> Unit,
            composer: X.n_2,
            changed: Int,
        ) {
            composer.W(-1884325601)
            // The bits for padding, arrangement, alignment, fling, enabled and overscroll come
            // from the fixed 0x2cb2d80 value rather than from composer checks.
            val dirty =
                changed or (if (composer.g(modifier)) 4 else 2) or (if (composer.g(state)) 32 else 16) or
                    0x2cb2d80 or (if (composer.i(content)) 536870912 else 268435456)
            val overscroll: v.n_2
            val alignment: j0.i_2
            val fling: x.l_2
            val arrangement: B.i_2
            val padding: B.b0_2
            var enabled = userScrollEnabled
            if (composer.K(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                composer.P()
                val passed: Int
                // The passed padding, arrangement, alignment, fling and overscroll are used only
                // when changed bit 1 is set and composer.w() is false.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                    passed = dirty and 0xf1c71fff.toInt()
                    padding = contentPadding
                    arrangement = horizontalArrangement
                    alignment = verticalAlignment
                    fling = flingBehavior
                    overscroll = overscrollEffect
                } else {
                    // Otherwise they are replaced by zero padding, arrangement B.m_2.a, alignment
                    // j0.c_2.A, a remembered fling from the current decay, v.n0_2.a overscroll and
                    // enabled = true.
                    val zero = 0f
                    padding = B.b0_2(zero, zero, zero, zero)
                    val start = B.m_2.a
                    alignment = j0.c_2.A
                    val decay = t.T_2.a(composer)
                    val decayChanged = composer.g(decay)
                    var remembered = composer.H()
                    if (decayChanged || remembered == X.j.a) {
                        remembered = x.l_2(decay)
                        composer.f0(remembered)
                    }
                    fling = remembered as x.l_2
                    overscroll = v.n0_2.a(composer)
                    passed = dirty and 0xf1c71fff.toInt()
                    arrangement = start
                    enabled = true
                }
                composer.q()
                // The vertical-arrangement and horizontal-alignment slots are null here, and the
                // alignment and arrangement sit in the two slots after them.
                r5.b_2.c(
                    modifier,
                    state,
                    padding,
                    false,
                    fling,
                    enabled,
                    overscroll,
                    null,
                    null,
                    alignment,
                    arrangement,
                    content,
                    composer,
                    (passed and 0xe) or 0x6000 or (passed and 0x70) or 0x180d80,
                    0x30 or ((passed shr 18) and 0x1c00),
                    1792,
                )
            } else {
                composer.N()
                padding = contentPadding
                arrangement = horizontalArrangement
                alignment = verticalAlignment
                fling = flingBehavior
                overscroll = overscrollEffect
            }
            composer.r()?.d = { nextComposer: X.n_2, _: Int ->
                SheetPanel(
                    modifier,
                    state,
                    padding,
                    arrangement,
                    alignment,
                    fling,
                    enabled,
                    overscroll,
                    content,
                    nextComposer,
                    changed or 1,
                )
            }
        }

        /**
         * Draws a full-width box on the palette's statusBar background with padding values 12f and
         * 6f, showing state.text bold at size 14 in the primary text color.
         */
        @JvmStatic
        fun StateContent(
            state: StatusBarState,
            composer: X.n_2,
            changed: Int,
        ) {
            composer.W(-2038609206)
            // Only the state bits are tested, masked with 3; a result of 2 together with
            // composer.x() skips the body.
            if (((changed or (if (composer.g(state)) 4 else 2)) and 3) == 2 && composer.x()) {
                composer.N()
            } else {
                val base = j0.o_2.b
                val fullWidth =
                    androidx.compose.foundation.layout.d_2.n(androidx.compose.foundation.layout.d_2.c(base, 1.0f))
                val modifier =
                    androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.b(
                            fullWidth,
                            (composer.k(LocalPalette) as Palette).backgrounds.statusBar,
                            q0.l_2.a,
                        ),
                        12f,
                        6f,
                    )
                val boxPolicy = B.r_2.d(j0.c_2.a, false)
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = j0.a_2.c(composer, modifier)
                val factory = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, boxPolicy, I0.i_2.e)
                X.b_2.y(composer, locals, I0.i_2.d)
                val setKeyHash = I0.i_2.f
                if (composer.O || composer.H() != keyHash) {
                    A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                X.b_2.y(composer, materialized, I0.i_2.c)
                // The text is placed inside the box with alignment j0.c_2.d and passed through
                // d_2.n.
                val textModifier =
                    androidx.compose.foundation.layout.d_2.n(
                        androidx.compose.foundation.layout.b_2.a.a(base, j0.c_2.d),
                    )
                val bold = X0.k_2.v
                val fontSize = Z9.E_2.G(14)
                val color = (composer.k(LocalPalette) as Palette).text.primary
                // e1.k_2(5) is passed as the text-align argument, in the slot after the two nulls.
                val textAlign = e1.k_2(5)
                U.a1_2.b(
                    state.text,
                    textModifier,
                    color,
                    fontSize,
                    null,
                    bold,
                    0L,
                    null,
                    textAlign,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    199680,
                    0,
                    130512,
                )
                composer.p(true)
            }
            composer.r()?.d = { nextComposer: X.n_2, _: Int ->
                StateContent(state, nextComposer, changed or 1)
            }
        }

        /**
         * Draws a full-width box filled with state.backgroundColor containing a TopBar that shows
         * state.title, with a navigation icon that invokes onBackTap.
         */
        @JvmStatic
        fun BackHeader(
            state: TeamHeaderState,
            onBackTap: () -> Unit,
            composer: X.n_2,
            changed: Int,
        ) {
            composer.W(-281803240)
            // Each parameter is checked only when the caller left its bits empty (6 for state,
            // 0x30 for onBackTap).
            val dirty = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
            val checked = if ((changed and 0x30) == 0) dirty or (if (composer.i(onBackTap)) 32 else 16) else dirty
            if ((checked and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                val fullWidth =
                    androidx.compose.foundation.layout.d_2.n(
                        androidx.compose.foundation.layout.d_2.c(j0.o_2.b, 1.0f),
                    )
                val shape = q0.l_2.a
                val background = androidx.compose.foundation.a_2.b(fullWidth, state.backgroundColor, shape)
                val boxPolicy = B.r_2.d(j0.c_2.a, false)
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = j0.a_2.c(composer, background)
                val factory = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, boxPolicy, I0.i_2.e)
                X.b_2.y(composer, locals, I0.i_2.d)
                val setKeyHash = I0.i_2.f
                if (composer.O || composer.H() != keyHash) {
                    A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                X.b_2.y(composer, materialized, I0.i_2.c)
                // The icon content is built by f0.d_2.e from S7.c_2(1, onBackTap), so the back
                // callback reaches TopBar only through that icon.
                val navigationIcon = f0.d_2.e(497736865, S7.c_2(1, onBackTap), composer)
                val contentColor = q0.p_2.h
                // Text and icon take q0.p_2.h as the content color; 24966 and 104 are the flag and
                // default masks handed to TopBar.
                TopBar(navigationIcon, state.title, false, null, contentColor, false, null, composer, 24966, 104)
                composer.p(true)
            }
            composer.r()?.d = { nextComposer: X.n_2, _: Int ->
                BackHeader(state, onBackTap, nextComposer, changed or 1)
            }
        }

        /**
         * Caps width at 262142 and derives a height cap from the width being measured, so a wider
         * range leaves less room for height. The four bounds go to f1.b_2.a, whose Long is
         * returned.
         */
        @JvmStatic
        fun constraintsFavoringWidth(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int,
        ): Long {
            var limit = 262142
            val width = min(minWidth, 262142)
            // An unbounded Int.MAX_VALUE maxWidth is kept as-is; any other value is capped at
            // 262142.
            val boundedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else min(maxWidth, 262142)
            val measured = if (boundedMaxWidth == Int.MAX_VALUE) width else boundedMaxWidth
            // Example: minWidth 100 and maxWidth 10000 give measured = 10000, which falls under
            // 32767, so limit = 65534. A maxWidth of 40000 gives 32766, and anything below 8191
            // keeps 262142.
            if (measured >= 8191) {
                limit =
                    when {
                        measured < 32767 -> 65534
                        measured < 65535 -> 32766
                        measured < 262143 -> 8190
                        else -> f1.b_2.k(measured)
                    }
            }
            // An unbounded maxHeight stays unbounded, while minHeight is always capped at the
            // limit.
            val boundedMaxHeight = if (maxHeight != Int.MAX_VALUE) min(limit, maxHeight) else Int.MAX_VALUE
            return f1.b_2.a(width, boundedMaxWidth, min(limit, minHeight), boundedMaxHeight)
        }

        /**
         * For ab.e_2 the two parts are joined directly and for ab.d_2 with "#" between them; for
         * string parts "a" and "b" that gives "ab" versus "a#b". Any other subtype throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun toSignatureId(signature: E5.a_2): Ua.n_2 =
            when (signature) {
                is ab.e_2 -> Ua.n_2(signature.k + signature.l)
                is ab.d_2 -> Ua.n_2(signature.k + "#" + signature.l)
                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * A single context element acts as a context holding only itself, so lookup returns it
         * only on an exact key match and null otherwise.
         */
        @JvmStatic
        fun getElement(
            element: CoroutineContext.Element,
            key: CoroutineContext.Key<*>,
        ): CoroutineContext.Element? {
            if (element.key == key) {
                return element
            }
            return null
        }

        /**
         * Accepts 6 or 8 hex digits, optionally prefixed by "#" (7 or 9 characters), and returns
         * null for any other length. Six digits get 0xff000000 OR-ed in before conversion; eight
         * digits are used as-is. Non-hex characters make toLong(16) throw NumberFormatException
         * rather than return null.
         */
        @JvmStatic
        fun parseHexColor(value: String): q0.p_2? {
            var hex: String? = value
            // A 6 or 8 character value is used unchanged even if it starts with "#", in which case
            // toLong(16) throws.
            if (value.length != 6 && value.length != 8) {
                hex =
                    if ((value.length == 7 || value.length == 9) && value.startsWith("#")) {
                        value.removePrefix("#")
                    } else {
                        null
                    }
            }
            // Lowercasing with Locale.ROOT avoids locale-specific case rules.
            val lower = hex?.lowercase(Locale.ROOT) ?: return null
            val argb =
                if (lower.length == 6) {
                    // Example: "#1A2B3C" is stripped to "1a2b3c", parsed as 0x1a2b3c, and OR-ed
                    // with 0xff000000 to 0xff1a2b3c.
                    lower.toLong(16) or 0xff000000L
                } else {
                    lower.toLong(16)
                }
            return q0.p_2(q0.l_2.d(argb))
        }

        @JvmStatic
        fun yardLineText(football: LiveStatusFootball): String? {
            // Returns null when the yard line is missing; otherwise, for 35, it returns "on the
            // 35".
            val yardLineNumber = football.yardLineNumber ?: return null
            return "on the $yardLineNumber"
        }

        /**
         * Returns the part of text a between T0.M_2.e(selection) and T0.M_2.d(selection).
         */
        @JvmStatic
        fun selectedText(value: Y0.t_2): T0.g_2 {
            val text = value.a
            val selection = value.b
            return text.subSequence(T0.M_2.e(selection), T0.M_2.d(selection))
        }

        @JvmStatic
        fun textAfterSelection(
            value: Y0.t_2,
            maxChars: Int,
        ): T0.g_2 {
            val text = value.a
            val selection = value.b
            // The end is clamped to the text length. Example: d(selection) = 10, maxChars 5 and
            // length 12 give subSequence(10, 12).
            return text.subSequence(T0.M_2.d(selection), min(T0.M_2.d(selection) + maxChars, value.a.b.length))
        }

        @JvmStatic
        fun textBeforeSelection(
            value: Y0.t_2,
            maxChars: Int,
        ): T0.g_2 {
            val text = value.a
            val selection = value.b
            // The start is clamped to 0. Example: e(selection) = 3 and maxChars 5 give
            // subSequence(0, 3).
            return text.subSequence(max(0, T0.M_2.e(selection) - maxChars), T0.M_2.e(selection))
        }

        /**
         * Removing a key from a single element leaves either the empty context or the element
         * unchanged.
         */
        @JvmStatic
        fun minusElement(
            element: CoroutineContext.Element,
            key: CoroutineContext.Key<*>,
        ): CoroutineContext = if (element.key == key) EmptyCoroutineContext else element

        /**
         * Adding an element to EmptyCoroutineContext returns the element itself. Otherwise the
         * context is folded starting from element, with C3.w_2(13) as the combining step, so
         * element is the fold's first accumulator.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun plusContext(
            element: CoroutineContext.Element,
            context: CoroutineContext,
        ): CoroutineContext {
            if (context === EmptyCoroutineContext) {
                return element
            }
            return context.fold<CoroutineContext>(
                element,
                C3.w_2(13) as (CoroutineContext, CoroutineContext.Element) -> CoroutineContext,
            )
        }

        // Hands the entries to the action in chunks of at most 999
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <K, V> forEachChunk(
            map: HashMap<K, V>,
            action: (HashMap<K, V>) -> Unit,
        ) {
            // One HashMap instance is reused for every call and cleared afterwards, so an action
            // that keeps a reference to it sees it emptied.
            val chunk = HashMap<K, V>(999)
            val keys = map.keys.iterator()
            var count = 0
            while (keys.hasNext()) {
                val key = keys.next()
                // The unchecked cast returns null values as stored, because map[key] is read by a
                // key taken from the map itself.
                chunk[key] = map[key] as V
                // Example: 2000 entries produce calls with 999, 999 and then 2 entries.
                if (++count == 999) {
                    action(chunk)
                    chunk.clear()
                    count = 0
                }
            }
            // An empty map or an exact multiple of 999 triggers no trailing call.
            if (count > 0) {
                action(chunk)
            }
        }

        /**
         * Swaps byte order: 0x11223344 becomes 0x44332211. The top byte is moved with ushr so a
         * negative input does not smear sign bits.
         */
        @JvmStatic
        fun reverseBytes(value: Int): Int =
            ((value and 0xff) shl 24) or
                (
                    ((value and 0xffffff.inv()) ushr 24) or ((value and 0xff0000) ushr 8) or
                        ((value and 0xff00) shl 8)
                )

        /**
         * NaN throws, and values beyond the Int range saturate before rounding.
         */
        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Example: 3.0E9 returns Int.MAX_VALUE, and -3.0E9 returns Int.MIN_VALUE.
            if (value > 2.147483647E09) {
                return Int.MAX_VALUE
            }
            if (value < -2.147483648E09) {
                return Int.MIN_VALUE
            }
            // Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
            return Math.round(value).toInt()
        }

        /**
         * Math.round(Float) already saturates at the Int range, so only NaN needs a check.
         */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Example: 1.5f gives 2, and -1.5f gives -1.
            return Math.round(value)
        }

        /**
         * Math.round(Double) saturates at the Long range; NaN is rejected first instead of
         * becoming 0.
         */
        @JvmStatic
        fun roundDoubleToLong(value: Double): Long {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Looks up the high and low nibble in Ec.b_2.a and returns the two characters.
         */
        @JvmStatic
        fun byteToHex(value: Byte): String {
            val digits = Ec.b_2.a
            // The 0xf masks make negative bytes work: byte -1 widens to int -1, and both nibbles
            // come out as index 15.
            val chars = charArrayOf(digits[(value.toInt() shr 4) and 0xf], digits[value.toInt() and 0xf])
            return String(chars)
        }

        /**
         * Looks up all eight nibbles in Ec.b_2.a, high nibble first, then drops leading '0'
         * characters.
         */
        @JvmStatic
        fun intToHex(value: Int): String {
            var start = 0
            // Zero returns "0" at once without using the table.
            if (value == 0) {
                return "0"
            }
            val digits = Ec.b_2.a
            val chars =
                charArrayOf(
                    digits[(value shr 28) and 0xf],
                    digits[(value shr 24) and 0xf],
                    digits[(value shr 20) and 0xf],
                    digits[(value shr 16) and 0xf],
                    digits[(value shr 12) and 0xf],
                    digits[(value shr 8) and 0xf],
                    digits[(value shr 4) and 0xf],
                    digits[value and 0xf],
                )
            // At most eight characters are stripped; negative values keep all eight because their
            // top nibble is nonzero.
            while (start < 8 && chars[start] == '0') {
                start++
            }
            return chars.concatToString(start, 8)
        }

        /**
         * Returns null when the class is not found; other loading errors still propagate.
         */
        @JvmStatic
        fun tryLoadClass(
            fqName: String,
            loader: ClassLoader?,
        ): Class<*>? =
            try {
                // Passing false for initialize means the class's static initializers do not run on
                // lookup.
                Class.forName(fqName, false, loader)
            } catch (e: ClassNotFoundException) {
                null
            }

        /**
         * Rejects a blank name, calls Yb.g0_2.a with the name (which may itself throw), then
         * builds the descriptor with the given kind.
         */
        @JvmStatic
        fun primitiveDescriptor(
            serialName: String,
            kind: Wb.f_2,
        ): Yb.f0_2 {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            Yb.g0_2.a(serialName)
            return Yb.f0_2(serialName, kind)
        }

        /**
         * Requires a non-blank name that differs from original.a(). Yb.g0_2.a is called only when
         * the original's kind is a Wb.f_2.
         */
        @JvmStatic
        fun wrappedDescriptor(
            serialName: String,
            original: Wb.g_2,
        ): Wb.p_2 {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (serialName == original.a()) {
                throw IllegalArgumentException(
                    "The name of the wrapped descriptor ($serialName) cannot be the same as the name of the original descriptor (${original.a()})",
                )
            }
            if (original.kind is Wb.f_2) {
                Yb.g0_2.a(serialName)
            }
            return Wb.p_2(serialName, original)
        }

        /**
         * Writes an int marker before the payload, 1 followed by writeToParcel with flags 0, or
         * just 0 for null, so the reader must read that int first to know whether a value follows.
         */
        @JvmStatic
        fun writeNullableParcelable(
            parcel: Parcel,
            parcelable: Parcelable?,
        ) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
                return
            }
            parcel.writeInt(0)
        }

        /**
         * Builds a U.n_2 from the team's primary and secondary colors plus fixed grays, accents
         * and W.a_2 entries. Arguments are positional, so reordering any of them moves a color to
         * another role.
         */
        @JvmStatic
        fun darkScheme(colors: TeamColors): U.n_2 {
            val primary = colors.primary
            val primaryTranslucent = q0.p_2.b(0.9f, primary)
            val baseColor = q0.p_2.b
            // q0.p_2.b(0.9f, ...) derives translucent variants; surfaceTranslucent uses 0.7f.
            val baseTranslucent = q0.p_2.b(0.9f, baseColor)
            val darkGray = q0.l_2.d(4281282351L)
            val darkerGray = q0.l_2.d(4279374354L)
            val surfaceColor = q0.p_2.e
            val surfaceTranslucent = q0.p_2.b(0.7f, surfaceColor)
            val lightGray = q0.l_2.d(4291480266L)
            val midGray = q0.l_2.d(4288716960L)
            val gray = q0.l_2.d(4286611584L)
            val accent = q0.l_2.d(4292505103L)
            // loads the default scheme holder
            U.p_2.a
            // primary appears twice in this list, and surfaceColor fills three consecutive slots.
            return U.n_2(
                primary,
                lightGray,
                primaryTranslucent,
                W.a_2.f,
                W.a_2.c,
                colors.secondary,
                midGray,
                baseTranslucent,
                darkGray,
                W.a_2.s,
                gray,
                W.a_2.t,
                W.a_2.h,
                darkerGray,
                surfaceColor,
                surfaceColor,
                surfaceColor,
                surfaceTranslucent,
                W.a_2.g,
                primary,
                W.a_2.d,
                W.a_2.b,
                accent,
                baseColor,
                W.a_2.a,
                W.a_2.e,
                W.a_2.i,
                W.a_2.j,
                W.a_2.k,
                W.a_2.l,
                W.a_2.r,
                W.a_2.m,
                W.a_2.n,
                W.a_2.o,
                W.a_2.p,
                W.a_2.q,
            )
        }

        /**
         * Light counterpart of darkScheme: it calls U.p_2.d with the team's primary and secondary
         * colors and fixed light-theme values. The last argument is the literal -12838376.
         */
        @JvmStatic
        fun lightScheme(colors: TeamColors): U.n_2 {
            val primary = colors.primary
            val primaryTranslucent = q0.p_2.b(0.9f, primary)
            val paleTranslucent = q0.p_2.b(0.9f, q0.l_2.d(4293980400L))
            val pale = q0.l_2.d(4293980400L)
            val surfaceColor = q0.p_2.e
            val surfaceTranslucent = q0.p_2.b(0.7f, surfaceColor)
            val darkGray = q0.l_2.d(4280625197L)
            val slate = q0.l_2.d(4283520866L)
            val midGray = q0.l_2.d(4288716960L)
            val baseColor = q0.p_2.b
            val accent = q0.l_2.d(4293690925L)
            // Positions matter here too; baseColor and surfaceColor each appear in more than one
            // slot.
            return U.p_2.d(
                primary,
                darkGray,
                primaryTranslucent,
                colors.secondary,
                slate,
                paleTranslucent,
                pale,
                midGray,
                surfaceColor,
                baseColor,
                surfaceColor,
                baseColor,
                surfaceTranslucent,
                accent,
                surfaceColor,
                -12838376,
            )
        }

        /**
         * Compares byteCount bytes starting at each offset and returns false at the first
         * mismatch.
         */
        @JvmStatic
        fun rangeEquals(
            a: ByteArray,
            aOffset: Int,
            b: ByteArray,
            bOffset: Int,
            byteCount: Int,
        ): Boolean {
            // No bounds are checked first, so a range past either array's end throws
            // ArrayIndexOutOfBoundsException; a byteCount of 0 or less returns true.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        /**
         * Rejects a blank name, lets builderAction fill a fresh Wb.a_2, and builds a descriptor of
         * kind Wb.l_2.h. The element count is builder.c.size taken after the action has run.
         */
        @JvmStatic
        fun buildClassDescriptor(
            serialName: String,
            typeParameters: Array<Wb.g_2>,
            builderAction: (Wb.a_2) -> Unit,
        ): Wb.h_2 {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            val builder = Wb.a_2(serialName)
            builderAction(builder)
            // typeParameters is converted with toList(), so later changes to the array do not
            // reach the descriptor.
            return Wb.h_2(serialName, Wb.l_2.h, builder.c.size, typeParameters.toList(), builder)
        }

        /**
         * Same as buildClassDescriptor but for any kind except Wb.l_2.h, which is rejected with a
         * pointer to the class builder.
         */
        @JvmStatic
        fun buildDescriptor(
            serialName: String,
            kind: r5.b_2,
            typeParameters: Array<Wb.g_2>,
            builderAction: (Wb.a_2) -> Unit,
        ): Wb.h_2 {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            // The kind check runs before builderAction, so a rejected kind never calls the action.
            if (kind == Wb.l_2.h) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val builder = Wb.a_2(serialName)
            builderAction(builder)
            return Wb.h_2(serialName, kind, builder.c.size, typeParameters.toList(), builder)
        }

        /**
         * Like buildDescriptor without a builder action; the element count is whatever builder.c
         * holds right after construction.
         */
        @JvmStatic
        fun buildEmptyDescriptor(
            serialName: String,
            kind: r5.b_2,
            typeParameters: Array<Wb.g_2>,
        ): Wb.h_2 {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (kind == Wb.l_2.h) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val builder = Wb.a_2(serialName)
            return Wb.h_2(serialName, kind, builder.c.size, typeParameters.toList(), builder)
        }

        /**
         * Throws unless offset and byteCount are non-negative and the range [offset, offset +
         * byteCount) fits inside size.
         */
        @JvmStatic
        fun checkBounds(
            size: Long,
            offset: Long,
            byteCount: Long,
        ) {
            // OR-ing the two values tests both for negativity at once, and size - offset <
            // byteCount avoids computing offset + byteCount, which could overflow. Example: size
            // 10, offset 4, byteCount 7 gives 6 < 7 and throws.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * Handles closing by controller.l().State. In the "default" state it runs a script in the
         * web view and calls controller.a(). Otherwise an expanded view is put back in its
         * placeholder's container and the web view is resized to DefaultPosition. Any exception
         * during that work also ends in controller.a().
         */
        @JvmStatic
        fun closeAd(controller: O4.k0_2) {
            // Any State other than "default" and "expanded" skips both the script and the
            // re-parenting but still resizes the web view.
            val isDefault = controller.l().State == "default"
            val adView = controller.C
            if (isDefault) {
                val webView = adView.findViewById<WebView>(R.id.nimbus_web_view)
                if (webView != null) {
                    val script = StringBuilder()
                    // The script text is built by Q4.i_2.h and Q4.i_2.e, both given "hidden", and
                    // the result is ignored through the null callback.
                    Q4.i_2.h("hidden", script)
                    Q4.i_2.e("hidden", script)
                    webView.evaluateJavascript(script.toString(), null)
                }
                // In the default state, controller.a() runs whether or not the web view was found.
                controller.a()
                return
            }
            val result =
                runCatching {
                    // The view must leave its current parent before being added elsewhere, because
                    // Android throws when adding a view that already has a parent.
                    if (controller.l().State == "expanded") {
                        (adView.parent as? ViewGroup)?.removeView(adView)
                        // The close button is removed from the ad view only if it is found by id.
                        val closeButton = adView.findViewById<View>(R.id.nimbus_close)
                        if (closeButton != null) {
                            adView.removeView(closeButton)
                        }
                        // The placeholder stored in the view's tag gives both the layout params
                        // and the container to restore into; without it the view stays detached.
                        val placeholder = adView.getTag(R.id.placeholder) as? View
                        if (placeholder != null) {
                            adView.layoutParams = placeholder.layoutParams
                            // A placeholder with no parent makes this cast throw, which
                            // runCatching turns into the controller.a() call below.
                            val container = placeholder.parent as ViewGroup
                            container.removeView(placeholder)
                            container.addView(adView)
                        }
                        (adView.getTag(R.id.expand_container) as? Dialog)?.dismiss()
                        // Clearing the tag after dismissing the dialog means a second close does
                        // not find the same dialog again.
                        adView.setTag(R.id.expand_container, null)
                    }
                    val webView = adView.findViewById<WebView>(R.id.nimbus_web_view)
                    if (webView != null) {
                        // The listener from Q4.j is added before the size change, so it observes
                        // the resulting layout pass.
                        webView.addOnLayoutChangeListener(Q4.j(webView, controller))
                        val displayMetrics = webView.resources.displayMetrics
                        val layoutParams = webView.layoutParams as ViewGroup.LayoutParams
                        // DefaultPosition values are in dp and scaled by density. Example: 320 at
                        // density 2.0 gives 640 pixels.
                        layoutParams.width = roundFloatToInt(controller.l().DefaultPosition.a * displayMetrics.density)
                        layoutParams.height = roundFloatToInt(controller.l().DefaultPosition.b * displayMetrics.density)
                        webView.layoutParams = layoutParams
                    }
                    webView
                }
            // A success result is ignored; only a failure calls controller.a().
            if (result.exceptionOrNull() != null) {
                controller.a()
            }
        }

        /**
         * Example: id 7 gives "appWidget-7".
         */
        @JvmStatic
        fun widgetKey(appWidgetId: Int): String = "appWidget-$appWidgetId"

        /**
         * Adds i() times m() to the rounded product of e() and m(). Example: i() = 3, m() = 1000
         * and e() = 0.25 give 3000 + 250 = 3250.
         */
        @JvmStatic
        fun pagerScrollPosition(pagerState: F.J_2): Long {
            val pagesOffset = pagerState.i().toLong() * pagerState.m()
            // A NaN product makes roundDoubleToLong throw rather than return a position.
            return roundDoubleToLong(((pagerState.d.d as X.a0_2).e() * pagerState.m()).toDouble()) + pagesOffset
        }

        /**
         * Returns null unless both values are present and down is 1 to 4. Example: down 3 and
         * distance 7 give ordinal(3) followed by " & 7".
         */
        @JvmStatic
        fun downAndDistance(
            down: Int?,
            distance: Int?,
        ): String? {
            if (down != null && distance != null) {
                if (down in 1..4) {
                    return "${ordinal(down)} & $distance"
                }
            }
            return null
        }

        /**
         * Mirror of constraintsFavoringWidth with the axes swapped: height is capped at 262142 and
         * the width cap follows from the measured height.
         */
        @JvmStatic
        fun constraintsFavoringHeight(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int,
        ): Long {
            var limit = 262142
            val height = min(minHeight, 262142)
            val boundedMaxHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else min(maxHeight, 262142)
            // Example: maxHeight 50000 gives measured 50000, which is under 65535, so limit =
            // 32766 and both minWidth and a bounded maxWidth are capped at 32766.
            val measured = if (boundedMaxHeight == Int.MAX_VALUE) height else boundedMaxHeight
            if (measured >= 8191) {
                limit =
                    when {
                        measured < 32767 -> 65534
                        measured < 65535 -> 32766
                        measured < 262143 -> 8190
                        else -> f1.b_2.k(measured)
                    }
            }
            // An unbounded maxWidth stays unbounded, while minWidth is always capped at the limit.
            val boundedMaxWidth = if (maxWidth != Int.MAX_VALUE) min(limit, maxWidth) else Int.MAX_VALUE
            return f1.b_2.a(min(limit, minWidth), boundedMaxWidth, height, boundedMaxHeight)
        }
    }

    /**
     * Subclasses implement valueFor and accepts for H0.h_2 nodes; none of the companion helpers
     * call them.
     */
    abstract fun valueFor(node: H0.h_2): Any?

    abstract fun accepts(node: H0.h_2): Boolean
}
