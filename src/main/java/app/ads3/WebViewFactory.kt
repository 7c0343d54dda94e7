/*
 * Builds the FrameLayout that hosts an ad WebView, fixing its height from a dp value and the
 * screen density. A WebView whose AdWebViewClient forwards events to onAdEvent is added as the
 * child. If creating or wiring the WebView throws, the error is logged and an AdFailure is sent
 * instead. Either way the sized container is returned.
 */
package app.ads3

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import ads.StandingsViewModel as AdRequestUrl
import app.ads2.AdEvent as ApsAdState
import ads.AdWebViewClient
import app.ads2.AdFailure
import androidx.compose.ui.unit.Density
import app.logging.Log2
import kotlin.math.ceil

class WebViewFactory(
    private val controller: AdRequestUrl,
    private val heightDp: Int,
    private val density: Density,
    private val onAdEvent: (ApsAdState) -> Unit,
) : (Context) -> FrameLayout {
    override fun invoke(ctx: Context): FrameLayout {
        val container = FrameLayout(ctx)
        // ceil rounds up so the view is never shorter than requested. For example, 50dp at density
        // 2.625 gives 131.25, which becomes 132px.
        val heightPx = ceil(heightDp * density.density).toInt()
        container.setLayoutParams(
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, heightPx
            )
        )
        // Width matches the parent and height is already set, so even the empty fallback container
        // takes up the ad's space.
        try {
            val webView = WebView(ctx)
            val client = AdWebViewClient(onAdEvent, ctx)
            webView.setWebViewClient(client)
            container.addView(webView)
            return container
        } catch (t: Throwable) {
            // WebView can be missing or broken on some devices
            Log2.log(6, null, t, Log2.tagOf(container))
            // The caller learns of the failure through the same event channel the client would
            // use.
            onAdEvent(AdFailure("WebView not available"))
            return container
        }
    }
}
