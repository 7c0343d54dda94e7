/*
 * Reads the theme's light status bar and light navigation bar flags and combines them into a mask
 * of WindowInsetsController appearance flags for the decor view.
 */
package app.splash

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.WindowInsetsController

/**
 * A convenience form that supplies its own TypedValue.
 */
fun Resources.Theme.applyLightSystemBars(decorView: View) {
    setLightSystemBars(decorView, TypedValue())
}

fun Resources.Theme.setLightSystemBars(
    decorView: View,
    typedValue: TypedValue,
) {
    // With both theme flags set, the mask is APPEARANCE_LIGHT_STATUS_BARS or
    // APPEARANCE_LIGHT_NAVIGATION_BARS; with neither set, it stays 0.
    var apparentFlags = 0
    if (resolveAttribute(android.R.attr.windowLightStatusBar, typedValue, true) &&
        typedValue.data != 0
    ) {
        apparentFlags = apparentFlags or WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    }
    if (resolveAttribute(android.R.attr.windowLightNavigationBar, typedValue, true) &&
        typedValue.data != 0
    ) {
        apparentFlags = apparentFlags or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
    }
    // The decor view must already have an insets controller, or the !! throws.
    com.google.android.gms.internal.ads.d_2.j(decorView.windowInsetsController!!, apparentFlags)
}
