/*
 * Runs one of several two-argument bodies, chosen by the mode field that each constructor sets;
 * invoke reads the fields back by casting them to the types that constructor took. Modes 0, 1 and
 * the fallback branch forward the stored values, with the first argument, to another function.
 * Mode 2 builds padding from insets and bar sizes and hands it to block. Mode 3 measures the
 * TopBar, Snackbar, Fab, BottomBar and MainContent slots, derives offsets and returns the result
 * of scope.s. For the MainContent slot, mode 3 builds a mode-2 instance from its own measurements,
 * so the body's padding tracks the measured bars.
 */
package ui.scaffold

import A1.u_2
import B.B_2
import B.p0_2
import E.n0_2
import G0.I_2
import G0.V_2
import G0.f0_2
import O.U_2
import U.Z_2
import U.b0_2
import U.c0_2
import a6.u0_2
import j0.r_2
import kotlin.jvm.internal.Lambda
import u.y0_2

/** Several lambdas merged into one class; [mode] selects the body that [invoke] runs. */
class ScaffoldLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch of invoke. Three constructors fix it at 1, 0 and 4, the general constructor
     * stores whatever it is given, and every value not matched by 0 to 3 runs the fallback branch.
     */
    val mode: Int
    /**
     * Means something different in each mode: OR'd with 1 in modes 0 and 4, passed straight
     * through in mode 1, top-bar height in mode 2, Fab position in mode 3.
     */
    val number: Int
    /**
     * Typed Any? because each constructor stores a different type here; a cast in invoke that does
     * not match the stored value throws ClassCastException.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val block: Function<*>

    /**
     * Mode 1: keeps the values in the order b0_2.b takes them. super(2) declares an arity of two,
     * matching invoke.
     */
    constructor(
        number: Int,
        first: f0.c_2,
        second: f0.c_2,
        third: f0.c_2,
        fourth: f0.c_2,
        fifth: V.h_2,
        block: f0.c_2
    ) : super(2) {
        mode = 1
        this.number = number
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.block = block
    }

    /**
     * Mode 0: the fields hold the arguments for u0_2.o, with number last.
     */
    constructor(
        first: B_2,
        second: B3.k_2,
        third: U_2,
        fourth: g0.f_2,
        fifth: Function1<*, *>,
        block: Function1<*, *>,
        number: Int
    ) : super(2) {
        mode = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.block = block
        this.number = number
    }

    /**
     * The only constructor that takes the mode as a parameter. Mode 3 calls it with mode 2,
     * putting the top-bar height in number and the nullable bottom-bar height in fifth.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        number: Int,
        fourth: Any?,
        fifth: Any?,
        block: f0.c_2,
        mode: Int
    ) : super(2) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.number = number
        this.fourth = fourth
        this.fifth = fifth
        this.block = block
    }

    /**
     * Mode 4: the parameter order differs from the field order, and the fallback branch of invoke
     * passes first, second, fifth, third, block, fourth, which restores the parameter order.
     */
    constructor(
        first: y0_2,
        second: r_2,
        fifth: Function1<*, *>,
        third: j0.e_2,
        block: Function1<*, *>,
        fourth: f0.c_2,
        number: Int
    ) : super(2) {
        mode = 4
        this.first = first
        this.second = second
        this.fifth = fifth
        this.third = third
        this.block = block
        this.fourth = fourth
        this.number = number
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as X.n_2
                // Sets the lowest bit before the call; for example, number 6 becomes 7.
                val changed = X.b_2.B(number or 1)
                u0_2.o(
                    first as B_2,
                    second as B3.k_2,
                    third as U_2,
                    fourth as g0.f_2,
                    fifth as Function1<Any?, Any?>,
                    block as Function1<Any?, Any?>,
                    composer,
                    changed
                )
                // Every branch returns Unit except mode 3, which returns what scope.s produces.
                return Unit
            }

            1 -> {
                val composer = p1 as X.n_2
                // skip when nothing changed and the composer allows skipping
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    // The low two bits of p2 decide this check: 6 (binary 110) gives 2 and can
                    // take this path, while 7 gives 3 and always runs the call.
                    composer.N()
                } else {
                    b0_2.b(
                        number,
                        first as f0.c_2,
                        second as f0.c_2,
                        third as f0.c_2,
                        fourth as f0.c_2,
                        fifth as V.h_2,
                        block as f0.c_2,
                        composer,
                        0
                    )
                }
                return Unit
            }

            2 -> {
                val composer = p1 as X.n_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // An empty top-bar list takes the top padding from insets.c. Otherwise it uses
                    // number, so a top bar measured at 56 gives scope.L(56).
                    val topBarEmpty = (third as ArrayList<*>).isEmpty()
                    val insets = first as p0_2
                    val scope = second as f0_2
                    val top = if (topBarEmpty) scope.L(insets.c(scope)) else scope.L(number)
                    // Mode 3 stores null here exactly when its bottom-bar list is empty, since
                    // maxByOrNull returns null on an empty list, so both checks normally agree.
                    val bottomBarHeight = fifth as Int?
                    val bottom = if ((fourth as ArrayList<*>).isNotEmpty() && bottomBarHeight != null) {
                        scope.L(bottomBarHeight)
                    } else {
                        scope.L(insets.d(scope))
                    }
                    val layoutDirection = scope.layoutDirection
                    val ltr = f1.m_2.Ltr
                    // insets.a and insets.b swap roles with the layout direction: start uses a
                    // under Ltr and b otherwise, and end does the reverse.
                    val start = if (layoutDirection == ltr) {
                        scope.L(insets.a(scope, layoutDirection))
                    } else {
                        scope.L(insets.b(scope, layoutDirection))
                    }
                    val layoutDirection1 = scope.layoutDirection
                    val end = if (layoutDirection1 == ltr) {
                        scope.L(insets.b(scope, layoutDirection1))
                    } else {
                        scope.L(insets.a(scope, layoutDirection1))
                    }
                    // The argument order is start, top, end, bottom.
                    val padding = B.b0_2(start, top, end, bottom)
                    (block as f0.c_2).invoke(padding, composer, 0)
                }
                return Unit
            }

            3 -> {
                val scope = p1 as f0_2
                val constraints = (p2 as f1.a_2).a
                val layoutWidth = f1.a_2.h(constraints)
                val layoutHeight = f1.a_2.g(constraints)
                // Used for the top bar, bottom bar and body; the snackbar and Fab get a further
                // shrunk version.
                val looseConstraints = f1.a_2.a(constraints, 0, 0, 0, 0, 10)

                val topBarMeasurables = scope.W(c0_2.TopBar, first as f0.c_2)
                val topBarPlaceables = ArrayList<V_2>(topBarMeasurables.size)
                for (i in 0 until topBarMeasurables.size) {
                    topBarPlaceables.add((topBarMeasurables[i] as I_2).v(looseConstraints))
                }
                // Height of the tallest top-bar placeable, or 0 when there is none.
                val topBarHeight = topBarPlaceables.maxByOrNull { it.b }?.b ?: 0

                val insets = fourth as p0_2
                val snackbarMeasurables = scope.W(c0_2.Snackbar, second as f0.c_2)
                val snackbarPlaceables = ArrayList<V_2>(snackbarMeasurables.size)
                for (i in 0 until snackbarMeasurables.size) {
                    // Shrinks looseConstraints through f1.b_2.i by the negated sum of insets.a and
                    // insets.b and by the negated insets.d.
                    snackbarPlaceables.add(
                        (snackbarMeasurables[i] as I_2).v(
                            f1.b_2.i(
                                -insets.a(scope, scope.layoutDirection) - insets.b(scope, scope.layoutDirection),
                                -insets.d(scope),
                                looseConstraints
                            )
                        )
                    )
                }
                // Height and width are separate maxima, so they can come from different
                // placeables; both are 0 with no snackbar.
                val snackbarHeight = snackbarPlaceables.maxByOrNull { it.b }?.b ?: 0
                val snackbarWidth = snackbarPlaceables.maxByOrNull { it.a }?.a ?: 0

                val fabMeasurables = scope.W(c0_2.Fab, third as f0.c_2)
                val fabPlaceables = ArrayList<V_2>(fabMeasurables.size)
                for (i in 0 until fabMeasurables.size) {
                    val placeable = (fabMeasurables[i] as I_2).v(
                        f1.b_2.i(
                            -insets.a(scope, scope.layoutDirection) - insets.b(scope, scope.layoutDirection),
                            -insets.d(scope),
                            looseConstraints
                        )
                    )
                    // placeables without a size are left out
                    if (placeable.b != 0 && placeable.a != 0) {
                        fabPlaceables.add(placeable)
                    }
                }

                // 0 puts the Fab at the start edge for the current direction, 2 or 3 at the end
                // edge, and any other value centres it. Example: width 400 and Fab width 56
                // centres at (400-56)/2 = 172; with a margin m of 16, the end edge under Ltr gives
                // 400-16-56 = 328.
                val fabPosition = number
                val fabPlacement: u_2? = if (fabPlaceables.isNotEmpty()) {
                    // The !! cannot fail because this branch runs only when the list is non-empty.
                    val fabWidth = fabPlaceables.maxByOrNull { it.a }!!.a
                    val fabHeight = fabPlaceables.maxByOrNull { it.b }!!.b
                    val fabLeft = if (fabPosition == 0) {
                        if (scope.layoutDirection == f1.m_2.Ltr) {
                            scope.e0(b0_2.a)
                        } else {
                            layoutWidth - scope.e0(b0_2.a) - fabWidth
                        }
                    } else if (fabPosition != 2 && fabPosition != 3) {
                        (layoutWidth - fabWidth) / 2
                    } else if (scope.layoutDirection != f1.m_2.Ltr) {
                        scope.e0(b0_2.a)
                    } else {
                        layoutWidth - scope.e0(b0_2.a) - fabWidth
                    }
                    // Keeps the left edge and the height; the height is read back as .b below.
                    u_2(fabLeft, fabHeight)
                } else {
                    null
                }

                val bottomBarContent = n0_2(fifth as f0.c_2, 3, 0.toByte())
                val bottomBarMeasurables = scope.W(c0_2.BottomBar, f0.c_2(true, -2146438447, bottomBarContent))
                val bottomBarPlaceables = ArrayList<V_2>(bottomBarMeasurables.size)
                for (i in 0 until bottomBarMeasurables.size) {
                    bottomBarPlaceables.add((bottomBarMeasurables[i] as I_2).v(looseConstraints))
                }
                // Stays null when there is no bottom bar, unlike the top-bar height, which falls
                // back to 0.
                val bottomBarHeight: Int? = bottomBarPlaceables.maxByOrNull { it.b }?.b

                // With a bottom bar and a position other than 3, the Fab sits above the bar: bar
                // 80, Fab 56 and margin 16 give 152. Otherwise the offset is margin + Fab height +
                // insets.d.
                val fabOffsetFromBottom: Int? = if (fabPlacement != null) {
                    val fabHeight = fabPlacement.b
                    if (bottomBarHeight != null && fabPosition != 3) {
                        bottomBarHeight + fabHeight + scope.e0(b0_2.a)
                    } else {
                        scope.e0(b0_2.a) + fabHeight + insets.d(scope)
                    }
                } else {
                    null
                }

                // Adds the snackbar height to the first non-null of the Fab offset, the bottom-bar
                // height and the bottom inset, so 48 over a Fab offset of 152 gives 200.
                val snackbarOffsetFromBottom = if (snackbarHeight != 0) {
                    snackbarHeight + (fabOffsetFromBottom ?: bottomBarHeight ?: insets.d(scope))
                } else {
                    0
                }

                // Must come after the top and bottom bars are measured, because the body's padding
                // is computed from their placeables and heights.
                val bodyContent = ScaffoldLambda(
                    insets,
                    scope,
                    topBarPlaceables,
                    topBarHeight,
                    bottomBarPlaceables,
                    bottomBarHeight,
                    block as f0.c_2,
                    2
                )
                val bodyMeasurables = scope.W(c0_2.MainContent, f0.c_2(true, -1213360416, bodyContent))
                val bodyPlaceables = ArrayList<V_2>(bodyMeasurables.size)
                for (i in 0 until bodyMeasurables.size) {
                    bodyPlaceables.add((bodyMeasurables[i] as I_2).v(looseConstraints))
                }

                // Gathers every placeable list, size and offset computed above into a single
                // object for scope.s.
                val placement = Z_2(
                    bodyPlaceables,
                    topBarPlaceables,
                    snackbarPlaceables,
                    bottomBarPlaceables,
                    fabPlacement,
                    layoutWidth,
                    snackbarWidth,
                    insets,
                    scope,
                    layoutHeight,
                    snackbarOffsetFromBottom,
                    bottomBarHeight,
                    fabPlaceables,
                    fabOffsetFromBottom
                )
                // Reports the full incoming width and height with an empty map.
                return scope.s(layoutWidth, layoutHeight, emptyMap(), placement)
            }

            else -> {
                // Fallback branch: casts the fields to the types of the mode-4 constructor.
                val composer = p1 as X.n_2
                val changed = X.b_2.B(number or 1)
                androidx.compose.animation.a_2.b(
                    first as y0_2,
                    second as r_2,
                    fifth as Function1<Any?, Any?>,
                    third as j0.e_2,
                    block as Function1<Any?, Any?>,
                    fourth as f0.c_2,
                    composer,
                    changed
                )
                return Unit
            }
        }
    }
}
