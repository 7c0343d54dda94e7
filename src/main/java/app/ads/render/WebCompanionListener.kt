/*
 * Forwards companion clicks to the ad renderer. On a render error it reports a VAST error for the
 * response, then wraps the error and fails the renderer.
 */
package app.ads.render

import com.adsbynimbus.NimbusError
import app.shared.BaseEncoder

internal class WebCompanionListener(
    private val handler: AdRenderer,
    private val renderer: AdSession
): RenderListener {

    override fun onEvent(adEvent: AdEvent) {
        if (adEvent == AdEvent.CLICKED) {
            handler.click()
        }
    }

    override fun onError(e: NimbusError) {
        // The report comes before the state check, so it is sent even when the method then returns
        // without failing.
        BaseEncoder.reportVastError(renderer.response, 16)
        val error = NimbusError(4, "Error rendering static web companion", e)
        if (handler.state == 5) return
        handler.fail(error)
    }
}
