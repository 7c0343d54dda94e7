/*
 * Connects the base splash logic to MainActivity. applyTheme applies theme attributes and starts
 * watching the decor view for the splash view. attachHost stores the host and installs a fresh
 * pre-draw listener on the content view. setExitListener routes the system splash exit to the
 * callback. decorFitsSystemWindows is written by the hierarchy listener and read by the exit
 * listener.
 */
package app.splash

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import callbacks.ExitCallback
import com.selterex.app.ui.activities.MainActivity
import splashcore.SplashBase
import splashhost.SplashHost

class SplashScreenController(activity: MainActivity) : SplashBase(activity) {
    val hierarchyChangeListener = SplashHierarchyListener(this, activity)
    var preDrawListener: PreDrawListener? = null
    /**
     * Stays true unless SplashHierarchyListener sees the splash view and computes otherwise.
     */
    var decorFitsSystemWindows = true

    override fun applyTheme() {
        val activity = activity as MainActivity
        val theme = activity.theme
        applyThemeAttributes(theme, TypedValue())
        val decorView = activity.window.decorView as ViewGroup
        decorView.setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    override fun attachHost(host: SplashHost) {
        this.host = host
        val activity = activity as MainActivity
        val content = activity.findViewById<View>(android.R.id.content)
        val viewTreeObserver = content.viewTreeObserver
        // The previous listener is removed first, so repeated calls leave a single listener. A
        // dead observer is skipped because ViewTreeObserver throws when used after it dies.
        preDrawListener?.let {
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(it)
            }
        }
        val listener = PreDrawListener(this, content, 1)
        preDrawListener = listener
        viewTreeObserver.addOnPreDrawListener(listener)
    }

    override fun setExitListener(callback: ExitCallback) {
        (activity as MainActivity).splashScreen.setOnExitAnimationListener(SplashExitListener(this, callback))
    }
}
