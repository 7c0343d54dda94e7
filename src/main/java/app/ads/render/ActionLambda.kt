/*
 * Backs two shared callback instances from one class. The variant fixed at construction picks
 * which body runs, and each body casts its argument, so an argument of another type throws
 * ClassCastException.
 */
package app.ads.render

import kotlin.jvm.internal.Lambda

/** Shared one-argument callback; [variant] selects which of the two bodies runs. */
class ActionLambda(arity: Int, private val variant: Int) : Lambda<Unit>(arity), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> (p1 as A2.H_2).W0()
            else -> {
                val receiver = p1 as app.notification.ui.J_2
                val state = receiver.b()
                state.c = app.notification.ui.K_2.m
                // Built from the state after c is set above, so that assignment must come first.
                val next = jc.k_2(state.d as jc.n_2, state)
                receiver.e(next)
                if (receiver.a() != null) {
                    receiver.c(next.b)
                }
            }
        }
    }

    companion object {
        @JvmField
        val coordinatorCallback = ActionLambda(1, 0)

        @JvmField
        val receiverCallback = ActionLambda(1, 1)
    }
}
