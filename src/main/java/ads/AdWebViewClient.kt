/*
 * Turns the web view's page callbacks into ad events. A finished page counts as loaded and shown
 * unless a main-frame error came first. Only navigations the user started by a gesture are taken
 * from the view and opened in an outside activity. The failed flag is shared by these callbacks,
 * so reset must run before the view loads the next slot's page.
 */
package ads

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ads2.AdClicked
import app.ads2.AdEvent
import app.ads2.AdFailure
import app.ads2.AdLoaded
import app.ads2.AdShown

/**
 * The house banner's web view client: the first page is the ad, a link the user follows opens in
 * the browser.
 */
class AdWebViewClient(
    private val onAdEvent: (AdEvent) -> Unit,
    private val context: Context,
) : WebViewClient() {
    private var failed = false

    fun reset() {
        failed = false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (!failed) {
            onAdEvent(AdLoaded)
            onAdEvent(AdShown)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Subresource errors are ignored. Only the first main-frame error is reported, so a page
        // that fails and then finishes gives one failure and no load.
        if (request.isForMainFrame && !failed) {
            failed = true
            onAdEvent(AdFailure("${error.errorCode} ${error.description}"))
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Redirects and script navigations without a gesture stay inside the web view.
        if (!request.hasGesture()) return false
        onAdEvent(AdClicked)
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return true
    }
}
