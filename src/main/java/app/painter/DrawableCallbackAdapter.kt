/*
 * Forwards Drawable callbacks to a DrawablePainter. Invalidation bumps the painter's counter and
 * recomputes its size. Scheduling goes through the main handler.
 */
package app.painter

import android.graphics.drawable.Drawable

class DrawableCallbackAdapter(
    private val painter: DrawablePainter,
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        // Changing this observed value makes the painter's drawing method run again.
        painter.invalidateCount.value++
        val drawable = painter.drawable
        // The intrinsic size is read again here because an invalidated drawable may have changed
        // it.
        val packedSize = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            k7.a_2.k(drawable.intrinsicWidth, drawable.intrinsicHeight)
        } else {
            // unspecified size: both dimensions NaN
            9205357640488583168L
        }
        painter.size.value = p0.d_2(packedSize)
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        // The time argument is an uptime value, matching what postAtTime expects.
        mainHandler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        // Removes every pending post of this runnable.
        mainHandler.removeCallbacks(what)
    }
}
