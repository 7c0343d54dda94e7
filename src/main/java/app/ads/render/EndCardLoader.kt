/*
 * Builds end card HTML from the session's companions and shows it, or inflates a bundled end card
 * layout when no companion yields content. The first companion that produces HTML is used. Image
 * and iframe resources are wrapped in small HTML pages, while HTML resources pass through
 * unchanged. Rendering goes through the first EndCardRenderer among the registered providers, or a
 * new default one, with a callback built from the same session, macros and handler.
 */
package app.ads.render

import android.text.TextUtils
import android.view.LayoutInflater
import com.sports.schedules.scores.basketball.women.wnba.R

internal class EndCardLoader(
    private val renderer: AdSession,
    private val container: AdContainer,
    private val macros: Map<String, String?>,
    private val handler: AdRenderer,
) {
    suspend fun load() {
        // firstNotNullOfOrNull stops at the first companion whose resource maps to HTML; a
        // companion with only empty resources yields null and the next one is tried.
        val html = renderer.companions.firstNotNullOfOrNull {
            // A static resource wins over HTML, HTML over an iframe
            val staticResource = it.staticResource
            val htmlResource = it.htmlResource
            val iframeResource = it.iframeResource
            val resource = when {
                // A non-empty value means staticResource is non-null, so the !! cannot throw.
                !staticResource?.value.isNullOrEmpty() -> ImageResource(staticResource!!.value, staticResource.type)
                !htmlResource.isNullOrEmpty() -> HtmlResource(htmlResource)
                !iframeResource.isNullOrEmpty() -> IframeResource(iframeResource)
                else -> null
            }
            when (resource) {
                is ImageResource -> getImageHtml(resource, it)
                is HtmlResource -> resource.data
                is IframeResource -> getIframeHtml(resource.uri)
                else -> null
            }
        }

        if (html != null) {
            // Use a registered end card renderer if there is one
            val providers = RenderProvider.providers
            var endCardRenderer: EndCardRenderer? = null
            // Providers are scanned in index order and the first EndCardRenderer wins.
            for (index in 0 until providers.size) {
                val provider = providers.valueAt(index)
                if (provider is EndCardRenderer) {
                    endCardRenderer = provider
                    break
                }
            }
            (endCardRenderer ?: EndCardRenderer()).render(
                ScopeOwner(renderer.ad, html),
                container,
                false,
                EndCardCallback(renderer, macros, handler)
            )
        } else {
            // The layout is attached to the container directly.
            LayoutInflater.from(container.context).inflate(R.layout.nimbus_endcard, container, true)
        }
    }

    /**
     * The URI is HTML-escaped so that quotes or angle brackets in it cannot end the src attribute
     * early.
     */
    private fun getIframeHtml(uri: String): String = """
            <!DOCTYPE html>
            <html>
                <head>
                    <style>
                        html, body {height: 100%;width: 100%;margin: 0;padding: 0;}
                        iframe { height: 100%; width: 100%; border: none;}
                    </style>
                </head>
                <body>
                <iframe src="${TextUtils.htmlEncode(uri)}"></iframe>
                </body>
            </html>
        """.trimIndent()

    private fun getImageHtml(resource: ImageResource, companion: Companion): String {
        var data = "<img src=\"${TextUtils.htmlEncode(resource.data)}\">"
        val clickThrough = companion.clickThrough
        // With a click-through, the image is wrapped in a link to its escaped address; without
        // one, the bare image is used.
        if (clickThrough != null) {
            data = """<a href="${TextUtils.htmlEncode(clickThrough.toString())}">$data</a>"""
        }
        return """
        <html>
          <head>
            <meta name="viewport" content="width=device-width,initial-scale=1.0,user-scalable=no">
            <style>
              html,body{overflow:hidden;margin:0;padding:0;height:100%;width:100%}
              div{width: 100%; height: 100%;display:flex;justify-content:center;align-items:center;}
              img{width:100%;height:auto}
            </style>
          </head>
          <body>
            <div>$data</div>
          </body>
        </html>
    """
    }
}
