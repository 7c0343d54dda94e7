/*
 * Sends the web view's measured placement to its MRAID script after a layout pass, then
 * unregisters so each listener reports once. Two public constructors take the same two parameters
 * in opposite orders, and that order picks the mode: (webView, bridge) gives mode 0 and (bridge,
 * webView) gives mode 1. Both modes convert pixels to dp, write the position into the bridge's
 * state object and evaluate one script built from PanelState fragments. Mode 0 measures the web
 * view itself and records the result as both current and default position. Mode 1 measures the
 * view that fired the callback.
 */
package app.mraid

import android.view.View
import android.view.View.OnLayoutChangeListener
import android.webkit.WebView
import app.ads.render.MraidBridge
import kotlin.math.roundToInt

// Reports the web view's position to the MRAID script once it has been laid out:
// mode 0 sets the default placement, mode 1 a resized one.
class PositionUpdater private constructor(
    private val `$id`: Int,
    private val `$webView`: WebView,
    private val `$bridge`: MraidBridge,
) : OnLayoutChangeListener {
    /**
     * This argument order selects mode 0, the default-placement report.
     */
    constructor(
        webView: WebView,
        bridge: MraidBridge,
    ) : this(0, webView, bridge)
    /**
     * This argument order selects mode 1, the resize report; swapping the two arguments at a call
     * site changes the behaviour without any compile error.
     */
    constructor(
        bridge: MraidBridge,
        webView: WebView,
    ) : this(1, webView, bridge)

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
                when (`$id`) {
                    0 -> {
                        // Removed first, so a later layout such as a resize does not report the
                        // default position again.
                        view.removeOnLayoutChangeListener(this)
                        // Measures `$webView` rather than the view passed to the callback, so the
                        // listener may sit on a different view from the one it measures.
                        val dm = `$webView`.getResources().getDisplayMetrics()
                        val width = (`$webView`.getWidth() / dm.density).roundToInt()
                        val height = (`$webView`.getHeight() / dm.density).roundToInt()
                        val position = ViewPosition(
                            width,
                            height,
                            (`$webView`.getLeft() / dm.density).roundToInt(),
                            (`$webView`.getTop() / dm.density).roundToInt(),
                        )
                        `$bridge`.state().CurrentPosition = position
                        // The same ViewPosition object is stored as both current and default
                        // position.
                        `$bridge`.state().DefaultPosition = position
                        `$bridge`.state().State = "default"
                        val builder = StringBuilder()
                        PanelState.appendPosition(builder, `$bridge`.state().CurrentPosition, true)
                        PanelState.appendState(`$bridge`.state().State, builder)
                        PanelState.appendSize(builder, ViewSize(width, height))
                        PanelState.appendStateChange("default", builder)
                        `$webView`.evaluateJavascript(builder.toString(), null)
                    }
                    else -> {
                        view.removeOnLayoutChangeListener(this)
                        val dm = view.getResources().getDisplayMetrics()
                        // Example: a 600×300 px view at density 2.0 becomes 300×150 dp.
                        val width = (view.getWidth() / dm.density).roundToInt()
                        val height = (view.getHeight() / dm.density).roundToInt()
                        val position = ViewPosition(
                            width,
                            height,
                            (view.getLeft() / dm.density).roundToInt(),
                            (view.getTop() / dm.density).roundToInt(),
                        )
                        // State and state change are only reported on the first resize.
                        val alreadyResized = `$bridge`.state().State == "resized"
                        // alreadyResized must be read before State is overwritten here, or it
                        // would always be true.
                        `$bridge`.state().CurrentPosition = position
                        `$bridge`.state().State = "resized"
                        val builder = StringBuilder()
                        PanelState.appendPosition(builder, `$bridge`.state().CurrentPosition, false)
                        // On a repeat resize only position and size are sent, so the script sees
                        // no second state change.
                        if (!alreadyResized) PanelState.appendState(`$bridge`.state().State, builder)
                        PanelState.appendSize(builder, ViewSize(width, height))
                        if (!alreadyResized) PanelState.appendStateChange("resized", builder)
                        // Evaluated with a null callback, so the script's return value is ignored.
                        `$webView`.evaluateJavascript(builder.toString(), null)
                    }
                }
    }
}
