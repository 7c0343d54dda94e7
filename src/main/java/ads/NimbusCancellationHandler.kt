/*
 * Runs when the load is cancelled. It clears the container through AdViewCleaner, destroys any
 * controller kept in the shared ref and empties the ref, so a second run finds nothing to destroy.
 */
package ads

import android.widget.FrameLayout
import com.adsbynimbus.render.AdController as AdWrapper
import app.logging.Log2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class NimbusCancellationHandler(
    private val controller: AdViewCleaner,
    private val container: FrameLayout,
    private val controllerRef: Ref.ObjectRef<AdWrapper?>,
    private val scope: CoroutineScope,
    private val tag: String,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        with(controller) {
            clearLayout(container)
        }
        var cached = controllerRef.element
        cached?.destroy()
        controllerRef.element = null

        val log2 = Log2.logger(scope)
        Log2.log(6, "$tag: invokeOnCancellation, adController destroyed", null, log2)
    }
}
