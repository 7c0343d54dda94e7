/*
 * Suspends for 1500 milliseconds, then destroys the given WebView.
 */
package app.ads.render

import android.webkit.WebView
import kotlinx.coroutines.delay

public object WebViewDestroyer {
    internal suspend fun destroy(webView: WebView) {
        delay(1500)
        webView.destroy()
    }
}
