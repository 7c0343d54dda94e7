/*
 * Wraps another drawable and draws it clipped to a circle of the given diameter, centred in the
 * current bounds. Alpha, colour filter, opacity and bounds are all forwarded to the wrapped
 * drawable, and every bounds change rebuilds the clip path.
 */
package app.splash

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

class CircleClipDrawable(
    private val drawable: Drawable,
    diameter: Float,
) : Drawable() {
    private val radius = diameter / 2f

    private val clipPath =
        Path().apply {
            addCircle(0f, 0f, diameter / 2f, Path.Direction.CW)
        }

    override fun draw(canvas: Canvas) {
        // Restoring to the saved count keeps the clip from affecting later drawing on the same
        // canvas.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        drawable.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = drawable.opacity

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The wrapped drawable fills the full bounds, and only the circle shows it.
        drawable.bounds = bounds
        // The circle is rebuilt at the centre of the bounds. Bounds 0,0,100,100 centre the
        // circle at 50,50.
        clipPath.rewind()
        clipPath.addCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, Path.Direction.CW)
    }
}
