/*
 * Creates a new AdView for the given ad from the context held in AppState and applies this
 * factory's width and height. The !! throws if that context reference is empty when invoke runs.
 */
package app.ads.render

import app.ads.core.AppState

internal class ViewFactory(val ad: NimbusAd, val width: Int, val height: Int) : () -> AdView {
    override fun invoke() = AdView(AppState.contextReference.get()!!, ad).apply {
        this.width = this@ViewFactory.width
        this.height = this@ViewFactory.height
    }
}
