package app.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/** Hosts composable content in a view of its own and draws that view into a bitmap. */
class ViewCapturer(private val context: Context) {
    private var view: View? = null

    fun createView(content: @Composable () -> Unit): View =
        ComposeView(context).apply { setContent(content) }.also { view = it }

    /** The view as last laid out, at its own size (at least 1 x 1 pixel). */
    fun capture(): Bitmap {
        val target = checkNotNull(view) { "createView first" }
        val bitmap = Bitmap.createBitmap(target.width.coerceAtLeast(1), target.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        target.draw(Canvas(bitmap))
        return bitmap
    }
}
