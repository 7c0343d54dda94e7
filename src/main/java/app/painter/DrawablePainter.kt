/*
 * Wraps an Android Drawable as a painter. It keeps two observable values, an invalidation counter
 * and the current size, and the drawing method reads both. Method d attaches the callback adapter,
 * shows the drawable and starts any animation. Methods b and c undo all three steps.
 */
package app.painter

import I0.K_2
import X.w0_2
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import f1.m_2
import kotlin.math.roundToInt

class DrawablePainter(
    val drawable: Drawable,
) : v0.b_2(), w0_2 {
    /**
     * Incremented by the callback adapter, and read during drawing so that an invalidation forces
     * a redraw.
     */
    val invalidateCount = X.b_2.t(0)

    /**
     * Starts from the intrinsic size and is replaced by the adapter whenever the drawable is
     * invalidated.
     */
    val size = X.b_2.t(
        p0.d_2(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                k7.a_2.k(drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else {
                // unspecified size: both dimensions NaN
                9205357640488583168L
            }
        )
    )

    /**
     * Lazy, so one adapter is built on first attach and reused on every later attach.
     */
    private val callback: Drawable.Callback by lazy {
        DrawableCallbackAdapter(this)
    }

    init {
        // A drawable reporting a negative intrinsic dimension keeps its existing bounds. A 48 by
        // 48 drawable gets bounds 0,0,48,48.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun a(alpha: Float): Boolean {
        // Alpha 0.5 becomes 127.5, which rounds to 128. Alpha 1.2 becomes 306, which is clamped to
        // 255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun e(colorFilter: q0.j?): Boolean {
        drawable.colorFilter = colorFilter?.a
        return true
    }

    override fun f(layoutDirection: m_2) {
        drawable.layoutDirection =
            when (layoutDirection.ordinal) {
                0 -> android.util.LayoutDirection.LTR
                1 -> android.util.LayoutDirection.RTL
                else -> throw NoWhenBranchMatchedException()
            }
    }

    override fun h(): Long = size.value.a

    override fun i(scope: K_2) {
        scope.a.b.t().apply {
            // Always read the invalidate count so we can handle invalidations
            invalidateCount.value
            // Bounds follow the drawing area on every draw, so a width of 99.6 becomes 100 pixels.
            val width = p0.d_2.d(scope.a.d())
            val height = p0.d_2.b(scope.a.d())
            drawable.setBounds(0, 0, width.roundToInt(), height.roundToInt())
            // The finally block makes m run after f even if draw throws.
            try {
                f()
                drawable.draw(q0.c_2.a(this))
            } finally {
                m()
            }
        }
    }

    override fun b() {
        c()
    }

    /**
     * Stops animation and hides the drawable before removing the callback.
     */
    override fun c() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun d() {
        drawable.callback = callback
        // Passing true as the restart flag starts animated drawables from the beginning.
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }
}
