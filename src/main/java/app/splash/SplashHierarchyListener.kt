/*
 * Watches the decor view for the splash screen view being added. When it appears, this records in
 * the controller whether the splash view's root applies system window insets, then unregisters
 * itself so the check runs only once.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.selterex.app.ui.activities.MainActivity

class SplashHierarchyListener(
    private val owner: SplashScreenController,
    private val activity: MainActivity,
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(
        parent: View?,
        child: View?,
    ) {
        // Other children are ignored, and the listener stays installed until a SplashScreenView is
        // added.
        if (child is SplashScreenView) {
            val insets = WindowInsets.Builder().build()
            val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            // Detect whether the splash screen view fits system windows
            owner.decorFitsSystemWindows =
                insets !== child.rootView.computeSystemWindowInsets(insets, rect) || !rect.isEmpty
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(
        parent: View?,
        child: View?,
    ) = Unit
}
