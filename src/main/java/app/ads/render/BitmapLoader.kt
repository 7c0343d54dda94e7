/*
 * Waits for the session's pending image job. Then, on the main dispatcher in the session's scope,
 * it either renders the bitmap or falls back to loading an end card.
 */
package app.ads.render

import android.graphics.Bitmap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BitmapLoader(
    private val renderer: AdSession,
    private val container: AdContainer,
    private val macros: Map<String, String?>,
    private val handler: AdRenderer,
) {
    suspend fun load() {
        // A missing job, a failed Result and a null bitmap all lead to the end card path.
        val bitmap = (renderer.pendingJob as Deferred<Result<Bitmap?>>?)?.await()?.getOrNull()
        if (bitmap != null) {
            renderer.scope.launch(Dispatchers.Main) {
                BitmapRender(container, bitmap, renderer, macros, handler).render()
            }
        } else {
            renderer.scope.launch(Dispatchers.Main) {
                EndCardLoader(
                    renderer,
                    container,
                    macros,
                    handler
                ).load()
            }
        }
    }
}
