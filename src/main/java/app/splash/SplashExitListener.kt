/*
 * When the system splash screen exits, this re-applies the activity theme's system bar colours,
 * bar background flag, bar contrast settings and light bar appearance to the window. It then
 * restores the decor fitting recorded by the controller and passes a holder wrapping the splash
 * view to the exit callback. One TypedValue is reused for every attribute lookup.
 */
package app.splash

import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowManager
import android.window.SplashScreen
import android.window.SplashScreenView
import callbacks.ExitCallback
import com.selterex.app.ui.activities.MainActivity

class SplashExitListener(
    private val owner: SplashScreenController,
    private val callback: ExitCallback,
) : SplashScreen.OnExitAnimationListener {
    override fun onSplashScreenExit(splashScreenView: SplashScreenView) {
        val value = TypedValue()
        val activity = owner.activity as MainActivity
        val theme = activity.theme
        val window = activity.window
        // Each setting is applied only if the theme resolves the attribute, so an attribute
        // missing from the theme leaves the window's current value in place.
        if (theme.resolveAttribute(android.R.attr.statusBarColor, value, true)) {
            window.statusBarColor = value.data
        }
        if (theme.resolveAttribute(android.R.attr.navigationBarColor, value, true)) {
            window.navigationBarColor = value.data
        }
        if (theme.resolveAttribute(android.R.attr.windowDrawsSystemBarBackgrounds, value, true)) {
            // For these boolean attributes, nonzero data means true.
            if (value.data != 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }
        if (theme.resolveAttribute(android.R.attr.enforceNavigationBarContrast, value, true)) {
            window.setNavigationBarContrastEnforced(value.data != 0)
        }
        if (theme.resolveAttribute(android.R.attr.enforceStatusBarContrast, value, true)) {
            window.setStatusBarContrastEnforced(value.data != 0)
        }
        val decorView = window.decorView as ViewGroup
        theme.setLightSystemBars(decorView, value)
        // Removes any hierarchy listener on the decor view, including the one installed by
        // SplashScreenController.applyTheme if it is still present.
        decorView.setOnHierarchyChangeListener(null)
        // This value was computed by SplashHierarchyListener when the splash view was added, and
        // it stays true if that never happened.
        window.setDecorFitsSystemWindows(owner.decorFitsSystemWindows)
        val holder = SplashExitHolder(activity)
        (holder.impl as SplashViewImpl).splashScreenView = splashScreenView
        callback.onExit(holder)
    }
}
