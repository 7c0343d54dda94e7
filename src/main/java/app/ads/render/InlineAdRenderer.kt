/*
 * Picks the inline renderer registered under the ad's metadata type, or under its id if the type
 * has none, and renders the ad through an interceptor chain with a callback that wraps the
 * listener. When neither key has a renderer, the listener, cast to ErrorCallback, gets a
 * NimbusError instead.
 */
package app.ads.render

import android.widget.FrameLayout
import com.adsbynimbus.NimbusError

object InlineAdRenderer {
    @JvmStatic
    fun render(ad: NimbusAd, container: FrameLayout, listener: RenderCallback) {
        (InlineRenderer.renderers[ad.metadata.type] ?: InlineRenderer.renderers[ad.metadata.id])?.apply {
            val interceptors = InlineRenderer.interceptors
            val chain = InterceptorChain()
            chain.interceptors = interceptors
            val iterator = interceptors.iterator()
            while (iterator.hasNext()) {
                Interceptors.intercept(iterator.next())
            }
            chain.ad = ad
            val interceptedCallback = InterceptedCallback(listener, chain)
            renderAd(chain.ad, container, interceptedCallback)
        } ?: (listener as ErrorCallback).onError(
            NimbusError(
                4, "No renderer installed for inline ${ad.metadata.type} ${ad.metadata.id}", null
            )
        )
    }
}
