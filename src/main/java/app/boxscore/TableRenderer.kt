/*
 * Draws box score table content in one of three ways, chosen by switch. Case 0 lays a
 * LinescoreState's header cells across a row, and case 1 lays an ItemList of StatValue cells
 * across a row. Any other value emits one layout node that shows a Stat's label above its value.
 * content and p1 are cast to the type each case expects, so a mismatched pairing throws
 * ClassCastException while rendering. width sizes the first cell in both row cases and the label
 * in the third case.
 */
package app.boxscore

import app.common.ComposeHelpers
import app.font.TextWeight
import app.functions.ComposableFunction3
import app.layout.CellRowScope
import app.layout.ColumnPolicies
import app.layout.Placements
import app.layout.SpacedPlacement
import app.layout.SpacingAnchors
import app.lists.LazyListItemScope
import app.material.StyledText
import app.modifier.EmptyModifier
import app.modifier.ItemAlignment
import app.modifier.ModifierMaterializer
import app.node.NodeSetters
import app.runtime.NodeUpdates
import app.runtime.UiComposer
import app.player.Stat
import app.style.TextAlignment
import app.support.AlertDisplayer
import app.support.AppHelpers
import app.support.ItemList
import app.theme.AppColors
import app.theme.LocalAppTheme
import app.units.TextUnits

class TableRenderer(
    val content: Any,
    val width: Float,
    val switch: Int
) : ComposableFunction3<Any, UiComposer, Int, Unit> {
    override operator fun invoke(p1: Any, p2: UiComposer, p3: Int) {
        val modifier = EmptyModifier.instance
        when (switch) {
            0 -> {
                val scope = p1 as CellRowScope
                // If p3 has no bits of 6 set, 4 or 2 is added from hasChanged(scope); the result
                // masked with 0x13 must equal 18 to skip. Example: p3 = 16 with an unchanged scope
                // gives 18, which is skipped while the composer is skipping; a changed scope gives
                // 20, masked to 16, so the row renders.
                if (((if ((6 and p3) == 0) p3 or (if (p2.hasChanged(scope)) 4 else 2) else p3) and 0x13) == 18 && p2.isSkipping()) {
                    p2.skipGroup()
                } else {
                    (content as LinescoreState).headers.forEachIndexed { index, item ->
                        val element = item as StatValue
                        // The first header cell gets a modifier built from width by d_2.l, and
                        // later cells go through CellRowScope.weighted with 1f; highlighted values
                        // use emphasis weight, the rest regular.
                        AppHelpers.renderLabelPair(
                            if (index == 0) androidx.compose.foundation.layout.d_2.l(modifier, width) else CellRowScope.weighted(scope, modifier, 1f),
                            element.value, 3, if (element.highlight) TextWeight.emphasis else TextWeight.regular, p2, 0, 0
                        )
                    }
                }
            }
            1 -> {
                val scope = p1 as CellRowScope
                if (((if ((p3 and 6) == 0) p3 or (if (p2.hasChanged(scope)) 4 else 2) else p3) and 0x13) == 18 && p2.isSkipping()) {
                    p2.skipGroup()
                } else {
                    (content as ItemList).forEachIndexed { index, item ->
                        val element = item as StatValue
                        // Same sizing rule as the header case: index 0 is tied to width and every
                        // later cell is weighted 1f.
                        val itemModifier = if (index == 0) androidx.compose.foundation.layout.d_2.l(modifier, width) else CellRowScope.weighted(scope, modifier, 1f)
                        val text = element.value
                        // The first cell gets alignment 5 and the rest get 3, and index != 0 is
                        // passed as a flag too, so only the first cell differs in both arguments.
                        val alignment = if (index == 0) 5 else 3
                        AlertDisplayer.renderTintedBox(
                            itemModifier, text, alignment, if (element.highlight) TextWeight.emphasis else TextWeight.regular,
                            0L, index != 0, p2, 0, 16
                        )
                    }
                }
            }
            else -> {
                p1 as LazyListItemScope
                if ((p3 and 0x11) == 16 && p2.isSkipping()) {
                    p2.skipGroup()
                } else {
                    val placement = Placements.start
                    // Children are spaced 16 apart, anchored at start and aligned to start.
                    val policy = ColumnPolicies.measurePolicy(SpacedPlacement(16, true, SpacingAnchors.start), ItemAlignment.start, p2, 54)
                    val keyHash = p2.keyHash
                    val locals = p2.currentLocals()
                    val materialized = ModifierMaterializer.materialize(p2, modifier)
                    val factory = NodeSetters.nodeFactory
                    // startNode must be balanced by the end(true) at the bottom; a new node is
                    // created only while inserting, and otherwise the existing node is reused.
                    p2.startNode()
                    if (p2.inserting) {
                        p2.createNode(factory)
                    } else {
                        p2.useNode()
                    }
                    NodeUpdates.set(p2, policy, NodeSetters.setMeasurePolicy)
                    NodeUpdates.set(p2, locals, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only on insert or when it differs from the
                    // remembered value, so repeat passes with an unchanged hash skip the update.
                    if (p2.inserting || p2.rememberedValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, p2, keyHash, setKeyHash)
                    }
                    NodeUpdates.set(p2, materialized, NodeSetters.setModifier)
                    val data = content as Stat
                    val label = data.label
                    val labelModifier = androidx.compose.foundation.layout.d_2.l(modifier, width)
                    val theme = LocalAppTheme.key
                    // The label uses the theme's secondary content colour at 14.5 sp in label
                    // weight, with its width set by width.
                    StyledText.render(
                        label, labelModifier, (p2.consume(theme) as AppColors).content.secondary, TextUnits.spFromDouble(14.5), null,
                        TextWeight.label, 0L, null, TextAlignment(6), 0L, 0, false, 1, 0, null, p2, 199680, 3456, 118224
                    )
                    // The value follows in the primary content colour at 16 sp, regular weight,
                    // and has no modifier.
                    val valueColor = (p2.consume(theme) as AppColors).content.primary
                    val valueSize = TextUnits.spFromInt(16)
                    val valueWeight = TextWeight.regular
                    StyledText.render(
                        data.value, null, valueColor, valueSize, null, valueWeight, 0L, null, null, 0L, 0, false, 0, 0, null, p2,
                        199680, 0, 131026
                    )
                    p2.end(true)
                }
            }
        }
    }
}
