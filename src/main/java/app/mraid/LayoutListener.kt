/*
 * A layout callback whose `$id` picks the mode and decides which types `$display` and `$webView`
 * are cast to. In mode 0 it measures the view in density-independent units and stores that as the
 * host's current position with state "expanded". It then pushes position, state, size and a
 * state-change event to the web view as one script. In the other mode it waits until the view is
 * attached, then runs the controller's pending action or stores the splash view, depending on
 * whether the splash state is ready.
 */
package app.mraid

import android.view.View
import android.view.View.OnLayoutChangeListener
import android.webkit.WebView
import app.launch.SplashController
import app.splash.SplashState
import app.splash.SplashView
import com.adsbynimbus.render.mraid.Host
import kotlin.math.roundToInt

// Mode 0 reports the expanded position of an ad view; any other mode hands the splash view
// over once it is attached to a window.
class LayoutListener(
    private val `$id`: Int,
    private val `$display`: Any,
    private val `$webView`: Any,
) : OnLayoutChangeListener {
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
                        view.removeOnLayoutChangeListener(this)
                        val dm = view.resources.displayMetrics
                        // Pixels divided by density give dp, rounded to nearest: a 1080 px wide
                        // view at density 2.625 reports 411.
                        val width = (view.width / dm.density).roundToInt()
                        val height = (view.height / dm.density).roundToInt()
                        val position = ViewPosition(
                            width,
                            height,
                            (view.left / dm.density).roundToInt(),
                            (view.top / dm.density).roundToInt(),
                        )
                        // The constructor parameters are untyped, so in this mode the caller must
                        // pass a Host and a WebView; anything else throws ClassCastException here
                        // or below.
                        val host = `$display` as Host
                        host.CurrentPosition = position
                        host.State = "expanded"
                        // The fragments go in a fixed order (position, state, size, then the
                        // state-change event) and are sent in a single evaluateJavascript call
                        // with no result callback.
                        val builder = StringBuilder()
                        PanelState.appendPosition(builder, host.CurrentPosition, false)
                        PanelState.appendState(host.State, builder)
                        PanelState.appendSize(builder, ViewSize(width, height))
                        PanelState.appendStateChange("expanded", builder)
                        (`$webView` as WebView).evaluateJavascript(builder.toString(), null)
                    }
                    else -> {
                        // The listener stays registered until the view is attached, so a later
                        // layout pass retries.
                        if (!view.isAttachedToWindow) return
                        view.removeOnLayoutChangeListener(this)
                        val controller = `$display` as SplashController
                        val splashView = `$webView` as SplashView
                        // When the state is ready nothing runs now, and the view is stored in
                        // pendingView instead.
                        if (!(controller.state as SplashState).isReady) {
                            // Run the pending action once, on the next animation frame.
                            val action = controller.pending
                            if (action != null) {
                                // Cleared before posting, so a later callback that reads pending
                                // finds null and cannot post the same action again.
                                controller.pending = null
                                splashView.impl.view.postOnAnimation(Runnable {
                                    action.executeAction(splashView)
                                })
                            }
                        } else {
                            controller.pendingView = splashView
                        }
                    }
                }
    }
}
