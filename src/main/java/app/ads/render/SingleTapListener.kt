package app.ads.render

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * One shared listener with no state. It consumes every single tap.
 */
object SingleTapListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Return true if the tap is not to be ignored.
        return true
    }
}
