/*
 * Draws either a tab's text label or the tab indicator from one three-argument callable chosen by
 * variant, and passes packedValue to whichever drawing call runs.
 */
package app.ui

import B.u0_2
import F.J_2
import U.M0_2
import U.O0_2
import U.a1_2
import X.n_2
import X0.k_2
import q0.p_2

class TabRowContent(
    val subject: Any?,
    val packedValue: Long,
    val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = arg2 as n_2
                val changed = (arg3 as Number).toInt()
                // The label is skipped through N() only when changed masked by 0x11 is 16 and
                // composer.x() is true; changed 17 always draws.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val color = p_2.e
                    val fontWeight = k_2.v
                    val textAlign = e1.k_2(3)
                    // subject must be a String in this variant, and packedValue is passed right
                    // after the color.
                    a1_2.b(
                        subject as String, null, color, packedValue, null, fontWeight, 0L, null, textAlign, 0L, 0,
                        false, 0, 0, null, composer, 196992, 0, 130514
                    )
                }
                return Unit
            }
            else -> {
                // arg1 holds the tab positions and subject the J_2 state; arg3 is never read, so
                // this branch has no skip path.
                val tabPositions = arg1 as List<*>
                val composer = arg2 as n_2
                val pagerState = subject as J_2
                // The indicator is only drawn once the current page has a measured tab position.
                if (pagerState.i() < tabPositions.size) {
                    composer.U(-91272097)
                    val defaults = O0_2.a
                    // With three positions and i() at 2, position 2 is wrapped as u0_2(position,
                    // 9); with i() at 3 the empty branch runs instead.
                    val position = tabPositions[pagerState.i()] as M0_2
                    defaults.a(j0.a_2.a(j0.o_2.b, u0_2(position, 9)), 6, packedValue, composer, 48, 0)
                    composer.p(false)
                } else {
                    composer.U(-91055872)
                    composer.p(false)
                }
                return Unit
            }
        }
    }
}
