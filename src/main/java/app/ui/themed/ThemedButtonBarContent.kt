package app.ui.themed

import B.r_2
import I.e_2
import I0.i_2
import U.a1_2
import X.W_2
import X.n_2
import Z9.E_2
import f1.f_2
import modifiers.clickableItem
import q0.p_2
import theme.AppTheme
import theme.LocalAppTheme
import theme.ThemePalette
import u.h_2

class ThemedButtonBarContent(
    val compact: Boolean,
    val state: ThemedButtonBarState,
    val color: p_2?,
    val selectedOffset: W_2<f_2>,
    val onSelect: (Int) -> Unit
) : (androidx.compose.foundation.layout.c_2, n_2, Int) -> Unit {

    override fun invoke(
        scope: androidx.compose.foundation.layout.c_2,
        composer: n_2,
        changed: Int
    ) {
        // When the low two bits of changed are unset, composer.g(scope) decides them: 4 means
        // scope changed, 2 means it is the same.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(scope)) 4 else 2) else changed
        // Masked value 18 means scope is unchanged with bit 0 clear. If composer.x() also holds,
        // the whole body is skipped through N().
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            val compact = this.compact
            val inset = if (compact) 2f else 3f
            val maxWidth = scope.c()
            val state = this.state
            // Every label gets an equal share of the width. For example, 300 across 3 labels gives
            // 100 each.
            val itemWidth = maxWidth / state.labels.size
            val selectedIndex = state.selectedIndex
            // The highlight animates toward selectedIndex * itemWidth, so index 2 with 100-wide
            // items ends at 200.
            val offset = h_2.a(
                if (selectedIndex == 0) 0f else selectedIndex * itemWidth,
                null,
                "offset animation",
                composer,
                384,
                10
            )
            // Half of scope.b() is stored here and read back below as the track's e_2.b argument.
            selectedOffset.value = f_2(scope.b() / 2)
            val modifier = j0.o_2.b
            val alignment = j0.c_2.d
            val boxScope = androidx.compose.foundation.layout.b_2.a

            // Sliding highlight behind the selected label
            val trackModifier = androidx.compose.foundation.layout.a_2.h(
                androidx.compose.foundation.layout.d_2.l(
                    androidx.compose.foundation.layout.d_2.b(
                        androidx.compose.foundation.layout.a_2.f(
                            boxScope.a(modifier, alignment),
                            (offset.value as f_2).a,
                            0.0f,
                            2
                        ),
                        1.0f
                    ),
                    itemWidth
                ),
                inset
            )
            val palette = (composer.k(LocalAppTheme) as AppTheme).buttonBar.colors as AppTheme
            val color = this.color
            r_2.a(
                androidx.compose.foundation.a_2.b(
                    trackModifier,
                    if (compact) {
                        // Compact always uses 0.9 alpha, with or without a passed color. Only a
                        // non-compact passed color takes the palette's track alpha.
                        p_2.b(0.9f, if (color != null) color.a else palette.track.compactColor)
                    } else if (color != null) {
                        p_2.b(palette.track.alpha, color.a)
                    } else {
                        palette.track.color
                    },
                    e_2.b(selectedOffset.value.a)
                ),
                composer,
                0
            )

            // Each label sits at index * itemWidth with the same width as the highlight, so the
            // two line up.
            state.labels.forEachIndexed { index, label ->
                val itemModifier = boxScope.a(
                    androidx.compose.foundation.layout.d_2.b(
                        androidx.compose.foundation.layout.a_2.f(
                            androidx.compose.foundation.layout.d_2.l(modifier, itemWidth),
                            index * itemWidth,
                            0.0f,
                            2
                        ),
                        1.0f
                    ),
                    alignment
                )
                val onSelect = onSelect
                // The click lambda is rebuilt and stored only when onSelect or index changed, or
                // when the slot holds X.j.a.
                val callbackChanged = composer.g(onSelect) or composer.e(index)
                var onClick = composer.H()
                if (callbackChanged || onClick === X.j.a) {
                    onClick = { onSelect(index) }
                    composer.f0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val clickableModifier = clickableItem(itemModifier, onClick as () -> Unit)

                // Box layout holding the label
                val measurePolicy = r_2.d(j0.c_2.v, false)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val materialized = j0.a_2.c(composer, clickableModifier)
                val factory = i_2.b
                composer.Y()
                // Inserting creates the node through the factory. Otherwise the existing node is
                // reused.
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, measurePolicy, i_2.e)
                X.b_2.y(composer, localMap, i_2.d)
                val setCompositeKeyHash = i_2.f
                // The composite key hash is written only on insert or when the stored value
                // differs.
                if (composer.O || composer.H() != compositeKeyHash) {
                    A0.a_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                X.b_2.y(composer, materialized, i_2.c)

                val fontSize = E_2.G(13)
                val textColor: Long
                if (index == selectedIndex) {
                    // Each branch uses its own group key, closed by p(false).
                    composer.U(1347526499)
                    (composer.k(LocalAppTheme) as AppTheme).buttonBar
                    textColor = ThemePalette.labelColor
                    composer.p(false)
                } else {
                    composer.U(1347529403)
                    (composer.k(LocalAppTheme) as AppTheme).buttonBar
                    textColor = p_2.b(0.9f, if (compact) ThemePalette.labelColor else ThemePalette.labelColor)
                    composer.p(false)
                }
                a1_2.b(
                    label, null, textColor, fontSize, null, null, 0L, null, e1.k_2(3), 0L, 0, false, 0, 0, null,
                    composer, 3072, 0, 130546
                )
                // Pairs with composer.Y() above to close this label's node.
                composer.p(true)
            }
        }
    }
}
